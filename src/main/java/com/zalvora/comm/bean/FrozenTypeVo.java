/*
 * Fridge type as the server describes it, in strings, plus local-only fields for a running number,
 * a derived temporary id and a selection count.
 */
package com.zalvora.comm.bean;

/**
 * Description: 冰箱的类型
 * 与外面冰箱的属性重叠
 */

public class FrozenTypeVo {

    public String freeMaintainMonths;
    public String freeWaterMonths;
    public String frozenTypeId;
    public String img;
    public String name;
    public String price;
    public String remark;
    public String rent;
    //冰箱类型的参数
    public String temperature;
    public String useVolume;
    public String useWeight;
    public String volume;

    public int _Index;//编号
    //添加临时ＩＤ
    public String _tempID;
    /**
     * Keeps _tempID in step with _Index; for example, 7 gives "temp_7".
     */
    public void setLocalIndex(int mIndex) {
        this._Index = mIndex;
        _tempID="temp_"+this._Index;
    }


    public int _selectCount;

    /**
     * Always false here; FrozenVoBusiness overrides it.
     */
    public boolean isMyBox() {
        return false;
    }
}
