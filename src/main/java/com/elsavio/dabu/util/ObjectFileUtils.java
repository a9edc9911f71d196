/*
 * Writes one object to a file with Java serialization and reads it back; loadObject returns a
 * plain Object that the caller must cast. Each method closes its object stream in a finally block,
 * and I/O and class-lookup errors propagate to the caller.
 */
package com.elsavio.dabu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectFileUtils {
    public static <T extends Serializable> void saveObject(T obj, File file) throws IOException{
        ObjectOutputStream objStream = new ObjectOutputStream(new FileOutputStream(file));
        try {
            objStream.writeObject(obj);
        } finally {
            objStream.close();
        }
    }

    public static Object loadObject(File file) throws IOException, ClassNotFoundException{
        ObjectInputStream objStream = new ObjectInputStream(new FileInputStream(file));
        try {
            return objStream.readObject();
        } finally {
            objStream.close();
        }
    }
}
