/*
 * Converts objects to and from Java serialization bytes through in-memory streams. serialize
 * writes one object into a byte buffer and returns a stream over those bytes. deserialize reads a
 * single object back from any stream, such as one returned by serialize. Both methods log a
 * failure through Debug and then wrap it in SerializeException.
 */
package com.bralalio.resourceone.service.serialize;

import com.bralalio.resourceone.service.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSerializer {

    private static String module = ObjectSerializer.class.getName();

    /**
     * <p>通过序列化对象来获取输入流
     *
     * @exception SerializeException
     */
    public static InputStream serialize(Object obj) throws SerializeException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Flushing pushes the object stream's buffered block data into baos before the bytes
            // are copied out below.
            oos.flush();

        } catch (IOException e) {
            Debug.error(e, "Failed to serialize object.", module);
            throw new SerializeException("Failed to serialize object:" + obj, e);
        } finally {
            try {
                oos.close();
                baos.close();
            } catch (IOException e) {
                Debug.error(e, e.getMessage(), module);
            }
        }
        // The bytes can still be read after close, because closing a ByteArrayOutputStream does
        // not discard its contents.
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * <p>反序列化对象
     *
     * @exception SerializeException
     */
    public static Object deserialize(InputStream is) throws SerializeException {
        // A null stream yields null instead of an exception.
        if (is == null) return null;
        Object obj = null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(is);
            obj = ois.readObject();

        } catch (IOException e) {
            Debug.error(e, "Failed to deserialize object.", module);
            throw new SerializeException("Failed to deserialize object.", e);
        } catch (ClassNotFoundException e) {
            Debug.error(e, "Failed to deserialize object.", module);
            throw new SerializeException("Failed to deserialize object.", e);
        } finally {
            try {
                // Closing the object stream also closes the caller's stream.
                if (ois != null) ois.close();
            } catch (IOException e) {
                Debug.error(e, e.getMessage(), module);
            }
        }
        return obj;
    }

}
