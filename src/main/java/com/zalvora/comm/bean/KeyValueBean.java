/*
 * Plain key/value string pair produced by parsing, with no logic.
 */
package com.zalvora.comm.bean;

/**
 * Description:解析后的KV对
 */

public class KeyValueBean {

    public String key;
    public String value;
}
