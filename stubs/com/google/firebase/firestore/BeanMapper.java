// Stand-in for the Firebase Firestore SDK (not served by any registry): maps objects to and from
// stored maps with Firestore's bean rules. A property is named by a public getter (getX/isX gives
// "x"), a public setter or a public field, or by @PropertyName on it. Reading fills public setters
// and fields, and also non-public fields whose name matches a known property (this is how the
// private backing fields of Kotlin vals are set). So a Kotlin `val isVisible: Boolean` without
// @JvmField is written as "visible" and never read back, as with the real SDK. @DocumentId
// receives the document id and is not written. Numbers are narrowed to the target type, enums use
// their @PropertyName or name, and Object/Any targets get the raw stored value.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BeanMapper {
  private BeanMapper() {}

  private static final Map<Class<?>, ClassInfo> CLASS_INFO = new ConcurrentHashMap<>();

  /** The stored name of an enum constant. */
  static String enumName(Enum<?> constant) {
    try {
      Field field = constant.getDeclaringClass().getField(constant.name());
      PropertyName annotation = field.getAnnotation(PropertyName.class);
      return annotation != null ? annotation.value() : constant.name();
    } catch (NoSuchFieldException e) {
      return constant.name();
    }
  }

  /** Writes an object's readable properties to a map (values not yet converted). */
  static Map<String, Object> serialize(Object bean) {
    ClassInfo info = info(bean.getClass());
    Map<String, Object> result = new LinkedHashMap<>();
    try {
      for (Map.Entry<String, Method> getter : info.getters.entrySet()) {
        if (!info.documentIdProperties.contains(getter.getKey())) {
          result.put(getter.getKey(), getter.getValue().invoke(bean));
        }
      }
      for (Map.Entry<String, Field> field : info.publicFields.entrySet()) {
        if (!info.documentIdProperties.contains(field.getKey()) && !result.containsKey(field.getKey())) {
          result.put(field.getKey(), field.getValue().get(bean));
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Could not serialize object of type " + bean.getClass().getName(), e);
    }
    return result;
  }

  /** Maps a stored document to an instance of the given class. */
  static <T> T toObject(Map<String, Object> data, Class<T> type, DocumentReference reference) {
    return type.cast(convert(data, type, reference));
  }

  private static Object convert(Object value, Type type, DocumentReference reference) {
    if (value == null) {
      return null;
    }
    if (type instanceof ParameterizedType) {
      ParameterizedType parameterized = (ParameterizedType) type;
      Class<?> raw = (Class<?>) parameterized.getRawType();
      // Any Collection target is filled from a stored list as an ArrayList here; the real SDK
      // accepts List types and rejects other collections, such as Sets.
      if (Collection.class.isAssignableFrom(raw)) {
        if (!(value instanceof List)) {
          throw mismatch(value, type);
        }
        List<Object> result = new ArrayList<>();
        for (Object element : (List<?>) value) {
          result.add(element == null ? null : convert(element, parameterized.getActualTypeArguments()[0], reference));
        }
        return result;
      }
      if (Map.class.isAssignableFrom(raw)) {
        if (!(value instanceof Map)) {
          throw mismatch(value, type);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
          Object element = entry.getValue();
          result.put((String) entry.getKey(),
              element == null ? null : convert(element, parameterized.getActualTypeArguments()[1], reference));
        }
        return result;
      }
      return convert(value, raw, reference);
    }
    if (type instanceof WildcardType) {
      return convert(value, ((WildcardType) type).getUpperBounds()[0], reference);
    }
    if (type instanceof TypeVariable || type instanceof GenericArrayType) {
      return Values.deepCopy(value);
    }
    Class<?> target = (Class<?>) type;
    if (target == Object.class) {
      return Values.deepCopy(value);
    }
    if (target == String.class) {
      if (value instanceof String) return value;
      throw mismatch(value, type);
    }
    if (target == Boolean.class || target == boolean.class) {
      if (value instanceof Boolean) return value;
      throw mismatch(value, type);
    }
    if (target == Integer.class || target == int.class) {
      Number number = number(value, type);
      if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE) {
        throw new RuntimeException("Numeric value out of 32-bit integer range: " + number);
      }
      return number.intValue();
    }
    if (target == Long.class || target == long.class) {
      // Doubles outside the long range are not rejected here, unlike the real SDK, which throws
      // for them as it does for int.
      return number(value, type).longValue();
    }
    if (target == Double.class || target == double.class) {
      return number(value, type).doubleValue();
    }
    if (target == Float.class || target == float.class) {
      return number(value, type).floatValue();
    }
    if (target == Timestamp.class) {
      if (value instanceof Timestamp) return value;
      throw mismatch(value, type);
    }
    if (target == Date.class) {
      if (value instanceof Timestamp) return ((Timestamp) value).toDate();
      throw mismatch(value, type);
    }
    if (target == Blob.class || target == DocumentReference.class) {
      if (target.isInstance(value)) return value;
      throw mismatch(value, type);
    }
    if (target.isEnum()) {
      if (!(value instanceof String)) {
        throw mismatch(value, type);
      }
      for (Object constant : target.getEnumConstants()) {
        if (enumName((Enum<?>) constant).equals(value)) {
          return constant;
        }
      }
      throw new RuntimeException("Could not find enum value of " + target.getName() + " for value \"" + value + "\"");
    }
    if (Collection.class.isAssignableFrom(target) || Map.class.isAssignableFrom(target)) {
      if (!(value instanceof List) && !(value instanceof Map)) {
        throw mismatch(value, type);
      }
      return Values.deepCopy(value);
    }
    if (target.isPrimitive() || Number.class.isAssignableFrom(target) || target.isArray() || target.isInterface()) {
      throw new RuntimeException("Deserializing to " + target.getName() + " is not supported");
    }
    if (!(value instanceof Map)) {
      throw mismatch(value, type);
    }
    @SuppressWarnings("unchecked")
    Map<String, Object> map = (Map<String, Object>) value;
    return populate(map, target, reference);
  }

  private static Object populate(Map<String, Object> data, Class<?> type, DocumentReference reference) {
    ClassInfo info = info(type);
    if (info.constructor == null) {
      throw new RuntimeException("Class " + type.getName() + " does not define a no-argument constructor");
    }
    try {
      Object bean = info.constructor.newInstance();
      for (Map.Entry<String, Object> entry : data.entrySet()) {
        Method setter = info.setters.get(entry.getKey());
        if (setter != null) {
          Object converted = convert(entry.getValue(), setter.getGenericParameterTypes()[0], reference);
          if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
            setter.invoke(bean, converted);
          }
          continue;
        }
        // A stored key with no matching setter or field is dropped silently; the real SDK logs a
        // warning, or throws under @ThrowOnExtraProperties.
        Field field = info.fields.get(entry.getKey());
        if (field != null) {
          Object converted = convert(entry.getValue(), field.getGenericType(), reference);
          if (converted != null || !field.getType().isPrimitive()) {
            field.set(bean, converted);
          }
        }
      }
      if (reference != null) {
        // The id overwrites any stored value of the same name; the real SDK throws when the
        // document holds a field named like a @DocumentId property.
        for (String property : info.documentIdProperties) {
          Method setter = info.setters.get(property);
          Field field = info.fields.get(property);
          if (setter != null && setter.getParameterTypes()[0] == String.class) {
            setter.invoke(bean, reference.getId());
          } else if (field != null && field.getType() == String.class) {
            field.set(bean, reference.getId());
          } else if (field != null && field.getType() == DocumentReference.class) {
            field.set(bean, reference);
          }
        }
      }
      return bean;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Could not deserialize object of type " + type.getName(), e);
    }
  }

  private static Number number(Object value, Type type) {
    if (value instanceof Number) {
      return (Number) value;
    }
    throw mismatch(value, type);
  }

  private static RuntimeException mismatch(Object value, Type type) {
    return new RuntimeException("Could not deserialize object. Failed to convert value of type "
        + value.getClass().getName() + " to " + type.getTypeName());
  }

  private static ClassInfo info(Class<?> type) {
    return CLASS_INFO.computeIfAbsent(type, ClassInfo::new);
  }

  /** The readable and writable properties of a class. */
  private static final class ClassInfo {
    final Constructor<?> constructor;
    final Map<String, Method> getters = new LinkedHashMap<>();
    final Map<String, Field> publicFields = new LinkedHashMap<>();
    final Map<String, Method> setters = new HashMap<>();
    final Map<String, Field> fields = new HashMap<>();
    final List<String> documentIdProperties = new ArrayList<>();

    ClassInfo(Class<?> type) {
      Constructor<?> noArgs = null;
      try {
        noArgs = type.getDeclaredConstructor();
        noArgs.setAccessible(true);
      } catch (NoSuchMethodException e) {
        // Only writing is possible then.
      }
      constructor = noArgs;

      Map<String, String> known = new HashMap<>();
      for (Method method : type.getMethods()) {
        if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class || method.isBridge()) {
          continue;
        }
        String name = method.getName();
        if (method.getParameterCount() == 0 && method.getReturnType() != void.class
            && (name.startsWith("get") && name.length() > 3
                || name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class)) {
          String property = propertyName(method, name.startsWith("get") ? 3 : 2);
          getters.put(property, method);
          known.put(property.toLowerCase(Locale.US), property);
          if (method.isAnnotationPresent(DocumentId.class)) {
            documentIdProperties.add(property);
          }
        } else if (method.getParameterCount() == 1 && method.getReturnType() == void.class
            && name.startsWith("set") && name.length() > 3) {
          String property = propertyName(method, 3);
          setters.put(property, method);
          known.put(property.toLowerCase(Locale.US), property);
          if (method.isAnnotationPresent(DocumentId.class)) {
            documentIdProperties.add(property);
          }
        }
      }
      for (Field field : type.getFields()) {
        if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
          continue;
        }
        String property = propertyName(field);
        publicFields.put(property, field);
        known.put(property.toLowerCase(Locale.US), property);
        field.setAccessible(true);
        fields.put(property, field);
        if (field.isAnnotationPresent(DocumentId.class)) {
          documentIdProperties.add(property);
        }
      }
      for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
        for (Field field : current.getDeclaredFields()) {
          if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
            continue;
          }
          String property = known.get(propertyName(field).toLowerCase(Locale.US));
          if (property != null && !fields.containsKey(property)) {
            field.setAccessible(true);
            fields.put(property, field);
            if (field.isAnnotationPresent(DocumentId.class) && !documentIdProperties.contains(property)) {
              documentIdProperties.add(property);
            }
          }
        }
      }
    }

    private static String propertyName(Method method, int prefixLength) {
      PropertyName annotation = method.getAnnotation(PropertyName.class);
      if (annotation != null) {
        return annotation.value();
      }
      char[] chars = method.getName().substring(prefixLength).toCharArray();
      for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
        chars[i] = Character.toLowerCase(chars[i]);
      }
      return new String(chars);
    }

    private static String propertyName(Field field) {
      PropertyName annotation = field.getAnnotation(PropertyName.class);
      return annotation != null ? annotation.value() : field.getName();
    }
  }
}
