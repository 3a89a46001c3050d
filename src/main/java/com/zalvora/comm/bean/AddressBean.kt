/*
 * Holds one address record with contact and region fields and passes it between Android components
 * through a Parcel. writeToParcel and Creator.createFromParcel must handle the same 19 fields in
 * the same order, and orderNum is preceded by an int presence flag. Longitude and latitude are
 * parsed lazily from the comma-separated location string, and showDetails joins pname, cityname,
 * adname and address into one display string.
 */
package com.zalvora.comm.bean

import android.os.Parcel
import android.os.Parcelable

data class AddressBean(
    var id: String? = null,  //poi id
    var adcode: String? = null, //所在行政区域码
    var address: String? = null,    //门牌号信息
    var adname: String? = null,
    var aMapId: String? = null,  //高德poi id
    var citycode: String? = null, //城市编码
    var cityname: String? = null,
    var contactName: String? = null,  //联系人
    var contactPhone: String? = null,
    var location: String? = null,   //经纬度
    var name: String? = null,   //地址名称
    var orderNum: Long? = null,
    var pcode: String? = null,
    var pname: String? = null,
    var type: String? = null,
    var typecode: String? = null,
    var distance: String? = null,
    var status: String? = null,
    var roomNo: String? = null   //房间号
) : Parcelable {

    class Creator : Parcelable.Creator<AddressBean> {
        override fun createFromParcel(`in`: Parcel): AddressBean {
            // Arguments are filled by position, so they must follow writeToParcel's order exactly,
            // including the flag read before orderNum.
            return AddressBean(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readLong(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressBean> = Creator()
    }

    /**
     * This is computed only once, on first use, so later changes to location are not seen here; a
     * null location gives ["0.0", "0.0"], and "120.1,30.2" gives ["120.1", "30.2"].
     */
    private val lonLatArray: List<String> by lazy {
        location?.split(",") ?: mutableListOf("0.0", "0.0")
    }

    val showDetails: String
        get() {
            val stringBuffer = StringBuffer()
            // Equal pname and cityname (two nulls are also equal) are written only once; for
            // example, "X", "X", "Y" gives "XY".
            if (pname == cityname) {
                stringBuffer.append(cityname).append(adname)
            } else {
                stringBuffer.append(pname).append(cityname).append(adname)
            }
            if (!address.isNullOrEmpty()) {
                stringBuffer.append(address)
            }
            return stringBuffer.toString()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(adcode)
        dest.writeString(address)
        dest.writeString(adname)
        dest.writeString(aMapId)
        dest.writeString(citycode)
        dest.writeString(cityname)
        dest.writeString(contactName)
        dest.writeString(contactPhone)
        dest.writeString(location)
        dest.writeString(name)
        // A flag of 0 stands for a null orderNum and 1 means a long follows; createFromParcel
        // reads the flag to decide whether to read that long.
        if (orderNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderNum?.let { dest.writeLong(it) }
        }
        dest.writeString(pcode)
        dest.writeString(pname)
        dest.writeString(type)
        dest.writeString(typecode)
        dest.writeString(distance)
        dest.writeString(status)
        dest.writeString(roomNo)
    }

    /**
     * Returns 0.0 when location has fewer than two parts or its first part is not a number;
     * "120.1,30.2" gives 120.1.
     */
    fun getLon(): Double {
        val size = lonLatArray.size
        if (size < 2) return 0.0
        return lonLatArray[0].toDoubleOrNull() ?: 0.0
    }

    /**
     * Uses the same checks as getLon but on the second part; "120.1,30.2" gives 30.2.
     */
    fun getLan(): Double {
        val size = lonLatArray.size
        if (size < 2) return 0.0
        return lonLatArray[1].toDoubleOrNull() ?: 0.0
    }
}
