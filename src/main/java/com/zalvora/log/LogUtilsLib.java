/*
 * Static front for logging. Each level method checks the shared isLogEnable flag and, if it is
 * set, hands the message to one shared Printer. Output goes only where the adapters added through
 * addLogAdapter or debug send it, so one of those must run before messages can appear. The
 * single-argument overloads use the default tag from Config.HttpLogTAG.
 */
package com.zalvora.log;

import com.zalvora.log.adapter.AndroidLogAdapter;
import com.zalvora.log.adapter.DiskLogAdapter;
import com.zalvora.log.adapter.LogAdapter;
import com.zalvora.log.printer.LoggerPrinter;
import com.zalvora.log.printer.Printer;

public class LogUtilsLib {
    private static Printer printer = new LoggerPrinter();

    /**
     * This flag is private, and only debug() ever clears it. No code here sets it back to true, so
     * once it is off, every method below returns without printing.
     */
    private static boolean isLogEnable = true;

    private  static String tag = Config.HttpLogTAG;

    public static void addLogAdapter(LogAdapter adapter) {
        // A null adapter is ignored rather than registered with the printer.
        if(adapter == null){
            return ;
        }
        printer.addAdapter(adapter);
    }

    /**
     * Each call adds new adapter instances, so calling it twice registers adapters twice. Showing
     * off with saving off clears the enable flag.
     */
    public static void debug(boolean isShowLog,boolean isSaveLog){
        if(!isShowLog && !isSaveLog){
            isLogEnable = false;
        }
        if(isShowLog){
            addLogAdapter(new AndroidLogAdapter());
        }
        if(isSaveLog){
            addLogAdapter(new DiskLogAdapter());
        }
    }

    /**
     * Given message will be logged
     */
    public static void v(String message) {
        v(tag, message);
    }
    public static void v(String tag,String message) {
        if(isLogEnable){
            printer.v(tag,message);
        }
    }
    /**
     * The F variants pass the format string and its arguments through to the printer without
     * formatting them here.
     */
    public static void vF(String tag,String args, Object... c) {
        if(isLogEnable){
            printer.vF(tag,args,c);
        }
    }


    public static void d(String message) {
        d(tag, message);
    }
    public static void d(String tag,String message) {
        if(isLogEnable){
            printer.d(tag,message);
        }
    }
    public static void dF(String tag,String args, Object... c) {
        if(isLogEnable){
            printer.dF(tag,args,c);
        }
    }


    public static void i(String message) {
        i(tag, message);
    }
    public static void i(String tag,String message) {
        if(isLogEnable){
            printer.i(tag,message);
        }
    }

    public static void iF(String tag,String args, Object... c) {
        if(isLogEnable){
            printer.iF(tag,args,c);
        }
    }

    public static void w(String message) {
        w(tag, message);
    }
    public static void w(String tag,String message) {
        if(isLogEnable){
            printer.w(tag,message);
        }
    }

    public static void wF(String tag,String args, Object... c) {
        if(isLogEnable){
            printer.wF(tag,args,c);
        }
    }


    public static void e(String tag,String message) {
        if(isLogEnable){
            printer.e(tag,message);
        }
    }

    /**
     * Unlike the other one-argument overloads, this goes through et with no throwable, so the
     * default tag is not applied.
     */
    public static void e( String message) {
        et( null,message);
    }

    public static void et(Throwable throwable, String message) {
        if(isLogEnable){
            printer.e(throwable, message,"");
        }
    }

    /**
     * args is passed as a single element of the printer's varargs, not spread into separate
     * arguments.
     */
    public static void eF(Throwable throwable,String message, String args) {
        if(isLogEnable){
            printer.e( throwable,message,args);
        }
    }

    /**
     * Goes straight to Throwable.printStackTrace on standard error and bypasses the printer and
     * its adapters. It still obeys isLogEnable and skips a null t.
     */
    public static void printStackTrace(Throwable t) {
        if(isLogEnable){
            if (t != null)
                t.printStackTrace();
        }
    }




}
