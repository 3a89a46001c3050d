// Stand-in for AndroidAutoSize (not served / cannot run here): marks a screen that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
