/*
 * Keeps the app's network-change listeners and calls their @Network methods whenever the network
 * type changes. init must run first: it stores the context, creates the listener map and registers
 * a NetworkCallbackImpl, which later calls dispatchNetType. register scans a listener once and
 * caches its methods by object. dispatchNetType invokes every cached method whose parameter
 * accepts a NetType, and for each call it queues a public IP lookup.
 */
package com.owen.im.net.listener.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.blankj.utilcode.util.ThreadUtils;
import com.drasano.LoganHelper;
import com.drasano.RecordHelper;
import com.drasano.util.PublicIPUtils;
import com.owen.im.OIM;
import com.owen.im.logger.SDKLogger;
import com.owen.im.net.listener.annotation.Network;
import com.owen.im.net.listener.bean.MethodManager;
import com.owen.im.net.listener.core.NetworkCallbackImpl;
import com.owen.im.net.listener.util.NetType;
import com.owen.im.net.listener.util.NetworkException;
import com.owen.im.net.listener.util.NetworkUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Desc   : 网络变化管理类
 */
public class NetworkManager {
    public static volatile NetworkManager instance;
    // 记录注册对象以及对应的方法
    public Map<Object, List<MethodManager>> methodMap;
    public Context context;
    public ConnectivityManager connectivityManager;
    public NetworkCallbackImpl networkCallback;
    public NetType currentNetType;

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on ThreadUtils' IO pool because fetchPublicIp may block; the fetched IP goes to
     * OIM.setAccessToken and to both log helpers. On InterruptedException or ExecutionException
     * the trace is printed and none of them is updated.
     */
    public static void reportNetworkChange(NetType netType) {

        try {
            PublicIPUtils publicIPUtils = PublicIPUtils.getInstance();
            String currentIp = publicIPUtils.fetchPublicIp();
            SDKLogger.e(String.format("网络变化  netType = %s ,当前Ip = %s", netType, currentIp));
            OIM.getInstance().setAccessToken(currentIp);
            LoganHelper.getInstance().setIp(currentIp);
            RecordHelper.getInstance().setIp(currentIp);
            publicIPUtils.release();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

    }

    public final List<MethodManager> findAnnotatedMethods(Object listener) {
        List<MethodManager> methodList = new ArrayList<>();
        Class<?> clazz = listener.getClass();
        // getMethods lists only public methods, inherited ones included, so a non-public @Network
        // method is never found.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            Network network = method.getAnnotation(Network.class);
            if (network == null) {
                continue;
            }
            // 必须返回void
            Type type = method.getGenericReturnType();
            // void.class prints as "void", which is how a void return is recognized; any other
            // return type throws here, and the exception leaves register before put, so the
            // listener isn't stored.
            if (!"void".equals(type.toString())) {
                throw new RuntimeException("The return value of the annotation method must be void.");
            }
            // 只能有一个参数，封装NetType
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length != 1) {
                throw new RuntimeException("The annotation method has one and only one argument.");
            }

            // The parameter type is kept so dispatchNetType can skip methods that can't take a
            // NetType, such as one declared with a String parameter.
            MethodManager methodManager = new MethodManager(parameterTypes[0], network.netType(), method);
            methodList.add(methodManager);

        }
        return methodList;
    }

    public Context getContext() {
        if (context == null) {
            throw new RuntimeException("Call the initialization method before using it.");
        }
        return context;
    }

    /**
     * 写在入口函数，初始化
     */
    @SuppressLint("MissingPermission")
    public void init(Context context) {
        // Must be set before the getContext call below, which throws while context is null.
        this.context = context;
        currentNetType = NetType.NONE;
        methodMap = new HashMap<>();
        networkCallback = new NetworkCallbackImpl();

        // 请求网络
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest request = builder.build();
        connectivityManager = (ConnectivityManager) NetworkManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 监听网络
        if (connectivityManager != null) {
            // Registers only if the system service was found; without it no change is dispatched
            // automatically, though register still dispatches the current type.
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    /**
     * 执行方法
     */
    public final void invokeMethod(MethodManager manager, Object object, NetType netType) {
        Method method = manager.getMethod();
        try {
            // The IP report is queued first, then the listener is called on the current thread, so
            // each matching method triggers its own lookup: three matching methods mean three
            // queued reports.
            ThreadUtils.getIoPool().execute(() -> {
                reportNetworkChange(netType);
            });

            // An exception thrown by the listener arrives wrapped in InvocationTargetException and
            // is only printed, so the dispatch loop carries on with the next method.
            method.invoke(object, netType);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分发执行
     *
     * @param netType 网络类型
     */
    public void dispatchNetType(NetType netType) {
        // Stored even while methodMap is null before init, so currentNetType still tracks the
        // latest type.
        currentNetType = netType;
        if (methodMap != null) {
            Set<Object> set = methodMap.keySet();
            for (Object obj : set) {
                List<MethodManager> list = methodMap.get(obj);
                if (list == null) {
                    continue;
                }
                for (MethodManager manager : list) {
                    // 检测 currentNetType 是否是方法参数类型的实例(参数检测)
                    if (manager.getTargetClass().isAssignableFrom(currentNetType.getClass())) {
                        // Every case makes the same call, so the annotation's netType doesn't
                        // narrow delivery: each matching method receives every type, NONE
                        // included.
                        switch (manager.getNetType()) {
                            case AUTO:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                            case WIFI:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                            case TYPE2G:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                            case TYPE3G:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                            case TYPE4G:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                            case TYPE5G:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                            case NONE:
                                invokeMethod(manager, obj, currentNetType);
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * 注册
     */
    public void register(Object context) {
        if (methodMap == null) {
            throw new NetworkException("没有对组件进行初始化操作，请确保首先调用了init()方法");
        }
        // Listeners are keyed by equals and hashCode, so registering the same object again finds
        // its list and does nothing; a listener with no @Network methods is stored with an empty
        // list.
        List<MethodManager> list = methodMap.get(context);
        if (list == null) {
            list = findAnnotatedMethods(context);
            methodMap.put(context, list);
            // The current type goes to every registered listener, not only the new one: with two
            // already registered, all three have their methods invoked.
            dispatchNetType(NetworkUtils.getNetType());
        }
    }

}
