/*
 * Creates a class loader that reads dex bytecode from the given buffer, with the passed loader as
 * parent.
 */
package unnamed;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class InMemoryDexClassLoaderFactory {
    public static InMemoryDexClassLoader create(ByteBuffer byteBuffer, ClassLoader classLoader) {
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }
}
