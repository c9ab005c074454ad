/* Stand-in for the Firebase Realtime Database (not served here): one node of the JSON document. */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The children of an object node, in the document's order; none for any other node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    /** An object node becomes a new instance of the class, each key set through its bean setter. */
    public <T> T getValue(Class<T> type) {
        // Values that aren't objects are cast as stored, so a small whole number comes back as
        // Integer and getValue(Long.class) throws. Firebase returns whole numbers as Long.
        if (!(value instanceof JSONObject)) return type.cast(value);
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                // Only public one-argument setters are filled; Firebase also fills public fields.
                if (!name.startsWith("set") || name.length() < 4 || setter.getParameterCount() != 1) continue;
                String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (object.has(key)) {
                    Object field = object.get(key);
                    setter.invoke(bean, field == JSONObject.NULL ? null
                            : setter.getParameterTypes()[0] == String.class ? field.toString() : field);
                }
            }
            return bean;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("Can't convert the node to " + type.getName(), e);
        }
    }
}
