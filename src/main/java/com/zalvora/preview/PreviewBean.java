/*
 * Lets preview code ask an image whether it is local and get its paths.
 */
package com.zalvora.preview;

public interface PreviewBean {

    //根据状态判断是不是本地相册
    boolean _local_isLocal();

    //根据状态获取文件路径
    String _local_getPath();


    //根据状态获取预览文件路径
    String _local_getPath_Preview();
}
