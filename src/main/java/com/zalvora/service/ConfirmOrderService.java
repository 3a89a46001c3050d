/*
 * Declares, as an ARouter provider, a contract for building an order to confirm. Callers push its
 * parts through setters: vehicle type, products, addresses, city, date, followers, attachments,
 * remarks, insurance, invoice and receipt choices. They read it back as a ConfirmOrderRequest or
 * as a fee request, and can clear it between orders.
 */
package com.zalvora.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zalvora.bean.UploadFile;
import com.zalvora.comm.bean.ConfirmOrderRequest;
import com.zalvora.comm.bean.FrozenVoBusiness;
import com.zalvora.comm.bean.HomeAddress;
import com.zalvora.comm.bean.OrderVehicleTypeVo;
import com.zalvora.comm.bean.ProductBean;
import com.zalvora.comm.bean.ProductClassfyBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public interface ConfirmOrderService extends IProvider {

    /**
     * Interface fields are implicitly public static final, so these codes are read as
     * ConfirmOrderService.invoiceType_paper without any instance.
     */
    int invoiceType_paper = 1;// 纸质发票
    int invoiceType_electron = 2;// 电子发票

    int receiptsType_paper = 1;//纸质回单
    int receiptsType_Camera = 2;//拍照回单

    void setCarType(OrderVehicleTypeVo orderVehicleTypeVo);

    void setProductList(ArrayList<ProductBean> list);

    void setProductClassfyBean(ArrayList<ProductClassfyBean>list);

    void setHomeAddressList(ArrayList<HomeAddress> list, boolean isAddress);

    void setCityCode(String cityCode);

    void setDate(Date date);

    void setNumberOfFollowers(int numberOfFollowers);

    void setWaybill(ArrayList<UploadFile> waybillList);

    void setProductImageList(ArrayList<UploadFile> productImageList);

    void setFrozenVoBusiness(HashMap<String, ArrayList<FrozenVoBusiness>> frozenVoBusinessMap);

    void setMarkList(ArrayList<String> markList, String remark);

    void setInsuranceStatus(int status);

    void setInvoiceType(int invoiceType);

    void setReceiptsType(int receiptsType);

    void clearAllData(boolean needClearHomeAddress);

    ConfirmOrderRequest getConfirmOrderRequest();

    ConfirmOrderRequest getOrderFeeRequest(boolean isCalPrice);

    String getSubscribeTime();

    void setRefrigerated(String code, boolean isRefrigerated);

    OrderVehicleTypeVo getOrderVehicleTypeVo();

    ArrayList<HomeAddress> getHomeAddressList();
}
