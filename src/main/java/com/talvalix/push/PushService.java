/*
 * Empty subclass of JPush's JCommonService, so all of its behaviour comes from that base class.
 */
package com.talvalix.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
