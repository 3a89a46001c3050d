/*
 * Names the two directions a camera can face: back and front.
 */
package com.common.zxing.camera.open;

/**
 * 获取前后摄像头
 */
public enum CameraFacing {
    BACK,
    FRONT
}
