package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.ym.sondakika.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tracing.Tracing;

/**
 * The entry point for Android App Startup that discovers all {@link Initializer} defined within
 * the given application's {@link android.content.pm.ApplicationInfo#metaData}, resolves their
 * dependencies and orchestrates initialization in the correct order.
 * <p>
 * Use {@link #getInstance(Context)} to retrieve the singleton instance of this class.
 */
public final class AppInitializer {
    // 双重检查锁确保线程安全，volatile 禁止指令重排
    public static volatile AppInitializer instance;
    // 已发现的 Initializer 类
    public final HashSet discovered;
    // 存储已初始化组件的结果对象，避免重复创建
    public final HashMap initialized;
    /**
     * Holds the application context rather than the caller's context, so an activity passed to
     * getInstance is not kept alive by the singleton.
     */
    public final Context appContext;
    // 类锁对象，用于单例创建时的同步控制
    public static final Object lock = new Object();

    /**
     * Setup App Initializer
     *
     * @param context The context.
     */
    public AppInitializer(Context context) {
        // 保存应用上下文，初始化缓存集合
        appContext = context.getApplicationContext();
        discovered = new HashSet<>();
        initialized = new HashMap<>();
    }

    /**
     * Retrieves an instance of {@link AppInitializer} given a {@link Context}
     */
    public static AppInitializer getInstance(Context context) {
        // 单例模式：第一层判空避免无谓加锁
        if (instance == null) {
            synchronized (lock) {
                // 第二层判空防止多线程并发创建
                if (instance == null) {
                    // Only the first caller's context is used. Later calls return this instance
                    // and ignore their argument.
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Discovers Initializers registered inside the
     * {@link android.content.pm.ApplicationInfo#metaData}, resolves their
     * dependencies, and orchestrates their initialization order.
     *
     * @param metadata Metadata
     */
    public final void discoverInitializers(Bundle metadata) {
        // 读取字符串资源 androidx_startup，meta-data 中值等于它的 key 即为 Initializer 的完整类名
        String startup = appContext.getString(R.string.androidx_startup);
        // metadata 为空时不做任何处理
        if (metadata != null) {
            try {
                // 所有组件共用的调用栈集合，用于循环依赖检测
                HashSet initializing = new HashSet<>();
                // 遍历 metadata 中的所有 key，若满足上方定义的 value 条件则解析为需要注册的 Initializer Class 对象
                for (String key : metadata.keySet()) {
                    // A value that is missing or not a string comes back as null and fails the
                    // match, so only keys whose value equals the startup marker are treated as
                    // class names.
                    if (startup.equals(metadata.getString(key, null))) {
                        Class component = Class.forName(key);
                        // A named class that does not implement Initializer is skipped silently,
                        // but a name that cannot be loaded aborts discovery.
                        if (Initializer.class.isAssignableFrom(component)) {
                            discovered.add(component);
                        }
                    }
                }
                // 遍历所有已发现的组件，逐一解析依赖并初始化
                for (Object component : discovered) {
                    // All components share one inProgress set. A component already created, either
                    // earlier in this loop or as another's dependency, returns its cached result
                    // instead of running again.
                    initializeComponent((Class) component, initializing);
                }
            } catch (ClassNotFoundException e) {
                // The checked exception is rethrown unchecked, so a bad class name stops startup.
                throw new StartupException(e);
            }
        }
    }

    /**
     * Initializes components using a depth-first traversal of {@link Initializer} {@link
     * Class} dependencies.
     * @param component  The current {@link Initializer} {@link Class}.
     * @param inProgress A {@link HashSet} of {@link Initializer}
     *                   {@link Class} that are in the call stack.
     * @return The result of the component's initialization.
     */
    public final Object initializeComponent(Class component, HashSet inProgress) {
        boolean traceEnabled = Tracing.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // 检测循环依赖，若当前组件已存在于递归链路中，抛出异常
            if (inProgress.contains(component)) {
                // Example: A depends on B and B depends on A. A and then B are added to
                // inProgress, B asks for A, A is found in the set, and this throws.
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            // 若组件已初始化，直接返回缓存的实例对象
            if (!initialized.containsKey(component)) {
                // 记录当前正在处理的组件，用于依赖链循环检测
                inProgress.add(component);
                // Requires a no-argument constructor. Anything thrown below is wrapped, including
                // a cycle or failure in a nested dependency, so deep failures arrive as nested
                // StartupExceptions.
                try {
                    // 实例化 Initializer 子类
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    // 获取当前组件所依赖的所有前置 Initializer 组件
                    List dependencies = initializer.dependencies();
                    // 依赖不为空则遍历处理
                    if (!dependencies.isEmpty()) {
                        // Dependencies are created in list order, and all of them finish before
                        // this component's create runs.
                        for (Class clazz : (List<Class>) dependencies) {
                            // 跳过已经初始化过的前置依赖
                            if (!initialized.containsKey(clazz)) {
                                // The dependency's result is not used here. It is read back from
                                // initialized when needed.
                                initializeComponent(clazz, inProgress);
                            }
                        }
                    }
                    // 依赖组件全部初始化后，执行当前组件的 create 方法
                    result = initializer.create(appContext);
                    // 当前组件处理完毕，移出调用栈
                    inProgress.remove(component);
                    // 将组件创建结果缓存到 map 中，key 为 class，value 为初始化产物对象
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                // 缓存命中，直接获取已初始化的对象
                result = initialized.get(component);
            }
            return result;
        } finally {
            // 无论是否开启追踪，都会结束 section
            Trace.endSection();
        }
    }
}
