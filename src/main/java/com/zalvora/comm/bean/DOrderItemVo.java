/*
 * Order-list adapter item, always of view type Type_Order (1), holding order summary strings and
 * either a server-supplied address list or separate start and end points.
 */
package com.zalvora.comm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Description:订单列表子item
 */

public class DOrderItemVo implements MultiItemEntity {

    public static final int Type_Order=1;

    public String orderId;
    public String vehicleTypeName;
    public String amount;
    public String status;
    public String statusDesc;
    public String orderTime;
    public ArrayList<AddressBean> addressList;
    public AddressBean startPoint;
    public AddressBean endPoint;

    /**
     * Builds the list once, from startPoint and then endPoint, when none was set, even if those
     * points are null; later changes to the points do not show because the cached list is
     * returned.
     */
    public ArrayList<AddressBean> getAddressList() {
        if(addressList==null){
            addressList=new ArrayList<>();
            addressList.add(startPoint);
            addressList.add(endPoint);
        }
        return addressList;
    }

    @Override
    public int getItemType() {
        return Type_Order;
    }
}
