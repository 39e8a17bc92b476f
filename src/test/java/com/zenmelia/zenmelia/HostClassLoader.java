package com.zenmelia.zenmelia;

/**
 * The JVM's system class loader for tests and the start runner (-Djava.system.class.loader).
 * Libraries that look Android's version up through the system class loader (RxJava 1's
 * PlatformDependent) would otherwise find android-all's uninstrumented android.os.Build outside
 * Robolectric's sandbox, whose static initializer needs native code; here they find no Build and
 * take the JVM path, as they do on a desktop JVM. Inside the sandbox Build is Robolectric's own.
 */
public class HostClassLoader extends ClassLoader {
    /**
     * The JVM builds a -Djava.system.class.loader class through a public constructor that takes
     * the parent loader, so this signature must stay.
     */
    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // startsWith also hides the nested classes, such as android.os.Build$VERSION, which these
        // libraries read the version from.
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
