/*
 * Home-screen address slot with a start, pass-through or end type code and an optional
 * AddressBean.
 */
package com.zalvora.comm.bean;

/**
 * Description:主页面的地址栏
 */

public class HomeAddress {

    public static final int Type_AddressStart=1;
    public static final int Type_AddressPass=2;
    public static final int Type_AddressEnd=9;
    public int type;

    public int index;//*最新的id

    public AddressBean locationBean=null;
    /**
     * Copies the slot's type into the bean as text on every call; a null bean is returned as is.
     */
    public AddressBean getLocationBean() {
        if(locationBean!=null){
            locationBean.setType(""+type);
        }
        return locationBean;
    }
}
