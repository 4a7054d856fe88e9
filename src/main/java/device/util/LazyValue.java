/*
 * Computes a value once on the first get, from that call's arguments, and caches it for every
 * later call; subclasses supply compute.
 */
package device.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一个抽象类，表示具有线程安全性和延迟求值特性的值。
 *
 * <p>这个类提供了一种安全地创建一次性的计算值的方式，并在需要时获取这些值。</p>
 *
 * @param <T> 表示值的类型。
 */
public abstract class LazyValue<T> {

    // 用于表示计算出的值的实例变量
    public volatile T value;

    // 用于确保线程安全的原子布尔变量
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 获取值。如果值尚未计算出来，则进行计算，并返回计算出来的值。
     *
     * @param args 计算值所需的参数。
     * @return 计算出来的值。
     */
    public final T get(Object... args) {
        // Fast path: once initialized, or once a value is set, get returns without taking the
        // lock.
        if (!initialized.get()) {
            if (value == null) {
                synchronized (this) {
                    // Rechecked under the lock so only one thread runs compute; arguments of later
                    // calls are ignored.
                    if (!initialized.get()) {
                        if (value == null) {
                            value = compute(args);
                            // Set even when compute returns null, so a null result is cached and
                            // compute is not run again.
                            initialized.set(true);
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * 子类必须实现此方法来计算值。
     *
     * @param args 计算值所需的参数。
     * @return 计算出来的值。
     */
    public abstract T compute(Object... args);
}
