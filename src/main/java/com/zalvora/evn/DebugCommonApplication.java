/*
 * On start-up it runs the base onCreate, then Utils.init, route and mapping setup, then config,
 * and last starts listening for network changes, in that order.
 */
package com.zalvora.evn;

import com.zalvora.baseapp.CommonApplication;
import com.zalvora.router.MappingPath;
import com.zalvora.utils.Utils;

/**
 * @desc:每一个项目定义一个application配置，每一个项目以自己项目包名为目录，所有的代码都放在自己的代码目录中
 */
public class DebugCommonApplication extends CommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);

        initRoute();//注册个独立的路由到全部的项目中
        MappingPath.initMapping();//自定义的其余模块的Mapping
        initConfig();

        netWorkChangeListener();//网络监听交由CommonActivty统一分发消息
    }
}
