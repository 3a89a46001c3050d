/*
 * Adapter item for one fridge that extends the server fridge type with an optional id, whose
 * presence marks the fridge as the user's own rather than a platform one. That flag chooses the
 * display text. Equality and hashing use _tempID, frozenTypeId and id together, so items of the
 * same type with different local indices stay distinct in sets and maps. getCloneFrozenVoBusiness
 * makes shallow copies.
 */
package com.zalvora.comm.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * Description:冰箱的item (不影响初始化JSON的数据)
 */

public class FrozenVoBusiness extends FrozenTypeVo implements MultiItemEntity ,Cloneable {

    public static final int Type_FrozenVoBusiness=0;

    public String id;
    public FrozenVoBusiness() {
    }
    public FrozenVoBusiness(String id) {
        this.id = id;
    }

    public FrozenVoBusiness(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public FrozenVoBusiness(String id,String frozenTypeId, String name) {
        this.id = id;
        this.frozenTypeId = frozenTypeId;
        this.name = name;
    }


    @Override
    public int getItemType() {
        return Type_FrozenVoBusiness;
    }

    /***
     * 是否为临时的冰箱（自由的）
     */
    @Override
    public boolean isMyBox() {
        // A null or empty id means a platform fridge.
        return !TextUtils.isEmpty(id);
    }
    public String showSelectProduct() {
        if(isMyBox()){
            return (""+name);
        }else{
            // Pads the index to three digits and keeps a trailing space; for example, name "A"
            // with _Index 5 gives "A 005 ".
            return String.format("%s %03d ",name,_Index);
        }
    }
    public String showDeleteProduct() {
        if(isMyBox()){
            return name+"(自由)";
        }else{
            return String.format("%s %03d (平台)",name,_Index);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FrozenVoBusiness)) return false;

        FrozenVoBusiness that = (FrozenVoBusiness) o;

        return equals(this._tempID,that._tempID) && equals(this.frozenTypeId,that.frozenTypeId) && equals(this.id,that.id);
    }
    /**
     * Null-tolerant comparison: two nulls match, while a null and a non-null never do.
     */
    public static boolean equals(Object objectA, Object objectB) {
        return (objectA == objectB) || (objectA != null && objectA.equals(objectB));
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields shallowly, which works here because the class declares
        // Cloneable.
        return super.clone();
    }

    public FrozenVoBusiness getCloneFrozenVoBusiness(){
        try {
            return (FrozenVoBusiness) this.clone();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null when cloning fails and must check for it.
            return null;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(_tempID, frozenTypeId, id);
    }

    public String getSimpleId(){
        // Joins the two parts directly, and a null part becomes the text "null"; for example, "12"
        // and "temp_3" give "12temp_3".
        return this.frozenTypeId+this._tempID;
    }

}
