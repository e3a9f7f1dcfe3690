// Stand-in for the Firebase Firestore SDK (not served by any registry): the stored value model of
// the in-memory document database. Stored values are null, Boolean, Long, Double, String,
// Timestamp, Blob, DocumentReference, List and Map<String, Object>; this class converts app values
// into that model, compares stored values in Firestore's cross-type order and applies the write
// sentinels of FieldValue.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
  private Values() {}

  /** Converts an app value to the stored model; FieldValue sentinels are kept when allowed. */
  static Object toStored(Object value, boolean allowSentinels) {
    if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
        || value instanceof Blob || value instanceof DocumentReference) {
      return value;
    }
    // Short and Byte values are widened to Long here, whereas the SDK rejects numbers other than
    // int, long, float and double with an IllegalArgumentException.
    if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
      return ((Number) value).longValue();
    }
    if (value instanceof Double || value instanceof Float) {
      return ((Number) value).doubleValue();
    }
    if (value instanceof Date) {
      return new Timestamp((Date) value);
    }
    if (value instanceof FieldValue) {
      if (!allowSentinels) {
        throw new IllegalArgumentException("FieldValue is not supported in queries");
      }
      return value;
    }
    if (value instanceof Enum) {
      return BeanMapper.enumName((Enum<?>) value);
    }
    if (value instanceof Map) {
      Map<String, Object> result = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        if (!(entry.getKey() instanceof String)) {
          throw new IllegalArgumentException("Maps with non-string keys are not supported");
        }
        result.put((String) entry.getKey(), toStored(entry.getValue(), allowSentinels));
      }
      return result;
    }
    if (value instanceof Collection) {
      List<Object> result = new ArrayList<>();
      for (Object element : (Collection<?>) value) {
        result.add(toStored(element, false));
      }
      return result;
    }
    if (value.getClass().isArray()) {
      throw new IllegalArgumentException("Serializing arrays is not supported, please use lists instead");
    }
    if (value instanceof Number || value instanceof Character) {
      throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }
    return toStored(BeanMapper.serialize(value), allowSentinels);
  }

  /** Copies maps and lists so that callers never share mutable state with the store. */
  static Object deepCopy(Object value) {
    if (value instanceof Map) {
      Map<String, Object> copy = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        copy.put((String) entry.getKey(), deepCopy(entry.getValue()));
      }
      return copy;
    }
    if (value instanceof List) {
      List<Object> copy = new ArrayList<>();
      for (Object element : (List<?>) value) {
        copy.add(deepCopy(element));
      }
      return copy;
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> copyMap(Map<String, Object> map) {
    return (Map<String, Object>) deepCopy(map);
  }

  /** Reads a field path; returns MISSING when a segment does not exist. */
  static Object get(Map<String, Object> data, List<String> segments) {
    Object current = data;
    for (String segment : segments) {
      if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) {
        return MISSING;
      }
      current = ((Map<?, ?>) current).get(segment);
    }
    return current;
  }

  static final Object MISSING = new Object();

  /** Writes a value at a field path, creating or replacing intermediate maps; sentinels resolved. */
  @SuppressWarnings("unchecked")
  static void put(Map<String, Object> data, List<String> segments, Object value) {
    Map<String, Object> current = data;
    for (int i = 0; i < segments.size() - 1; i++) {
      Object next = current.get(segments.get(i));
      if (!(next instanceof Map)) {
        next = new LinkedHashMap<String, Object>();
        current.put(segments.get(i), next);
      }
      current = (Map<String, Object>) next;
    }
    String last = segments.get(segments.size() - 1);
    current.put(last, resolve(current.get(last), value));
  }

  /** Resolves the sentinels of a new value against the value it replaces. */
  @SuppressWarnings("unchecked")
  static Object resolve(Object previous, Object value) {
    if (value instanceof FieldValue.ServerTimestamp) {
      return Timestamp.now();
    }
    if (value instanceof FieldValue.ArrayUnion) {
      List<Object> result = previous instanceof List ? (List<Object>) deepCopy(previous) : new ArrayList<>();
      for (Object element : ((FieldValue.ArrayUnion) value).elements) {
        Object stored = toStored(element, false);
        if (!contains(result, stored)) {
          result.add(stored);
        }
      }
      return result;
    }
    if (value instanceof FieldValue.ArrayRemove) {
      List<Object> result = previous instanceof List ? (List<Object>) deepCopy(previous) : new ArrayList<>();
      for (Object element : ((FieldValue.ArrayRemove) value).elements) {
        Object stored = toStored(element, false);
        result.removeIf(existing -> equal(existing, stored));
      }
      return result;
    }
    if (value instanceof Map) {
      Map<String, Object> previousMap = previous instanceof Map ? (Map<String, Object>) previous : null;
      Map<String, Object> result = new LinkedHashMap<>();
      for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
        Object old = previousMap == null ? null : previousMap.get(entry.getKey());
        result.put(entry.getKey(), resolve(old, entry.getValue()));
      }
      return result;
    }
    return deepCopy(value);
  }

  /** Deep-merges a new map into a stored map, as set(data, SetOptions.merge()) does. */
  @SuppressWarnings("unchecked")
  static void merge(Map<String, Object> target, Map<String, Object> changes) {
    for (Map.Entry<String, Object> entry : changes.entrySet()) {
      Object old = target.get(entry.getKey());
      if (entry.getValue() instanceof Map && old instanceof Map) {
        merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
      } else {
        target.put(entry.getKey(), resolve(old, entry.getValue()));
      }
    }
  }

  static boolean contains(List<?> list, Object value) {
    for (Object element : list) {
      if (equal(element, value)) {
        return true;
      }
    }
    return false;
  }

  /** Firestore equality: numbers by numeric value, maps and lists element by element. */
  static boolean equal(Object a, Object b) {
    if (a == null || b == null) {
      return a == b;
    }
    if (a instanceof Number && b instanceof Number) {
      return compareNumbers((Number) a, (Number) b) == 0;
    }
    if (a instanceof Map && b instanceof Map) {
      Map<?, ?> left = (Map<?, ?>) a;
      Map<?, ?> right = (Map<?, ?>) b;
      if (left.size() != right.size()) {
        return false;
      }
      for (Map.Entry<?, ?> entry : left.entrySet()) {
        if (!right.containsKey(entry.getKey()) || !equal(entry.getValue(), right.get(entry.getKey()))) {
          return false;
        }
      }
      return true;
    }
    if (a instanceof List && b instanceof List) {
      List<?> left = (List<?>) a;
      List<?> right = (List<?>) b;
      if (left.size() != right.size()) {
        return false;
      }
      for (int i = 0; i < left.size(); i++) {
        if (!equal(left.get(i), right.get(i))) {
          return false;
        }
      }
      return true;
    }
    return a.equals(b);
  }

  /** Rank of a value's type in Firestore's ordering across types. */
  static int typeOrder(Object value) {
    if (value == null) return 0;
    if (value instanceof Boolean) return 1;
    if (value instanceof Number) return 2;
    if (value instanceof Timestamp) return 3;
    if (value instanceof String) return 4;
    if (value instanceof Blob) return 5;
    if (value instanceof DocumentReference) return 6;
    if (value instanceof List) return 8;
    // Firestore orders geo points between references and arrays; this stub has no rank for them (7
    // is unused), so any value not matched above ranks with maps.
    return 9;
  }

  static int compare(Object a, Object b) {
    int typeDifference = Integer.compare(typeOrder(a), typeOrder(b));
    if (typeDifference != 0) {
      return typeDifference;
    }
    switch (typeOrder(a)) {
      case 0:
        return 0;
      case 1:
        return Boolean.compare((Boolean) a, (Boolean) b);
      case 2:
        return compareNumbers((Number) a, (Number) b);
      case 3:
        return ((Timestamp) a).compareTo((Timestamp) b);
      case 4:
        return compareStrings((String) a, (String) b);
      case 5:
        return ((Blob) a).compareTo((Blob) b);
      case 6:
        return comparePaths(((DocumentReference) a).getPath(), ((DocumentReference) b).getPath());
      case 8:
        return compareLists((List<?>) a, (List<?>) b);
      default:
        return compareMaps((Map<?, ?>) a, (Map<?, ?>) b);
    }
  }

  private static int compareNumbers(Number a, Number b) {
    if (a instanceof Long && b instanceof Long) {
      return Long.compare(a.longValue(), b.longValue());
    }
    // Mixed Long/Double pairs compare as doubles, so 9007199254740993L equals 9007199254740992.0
    // here, while Firestore compares them exactly; Double.compare also puts NaN above every
    // number, while Firestore sorts NaN before all numbers.
    return Double.compare(a.doubleValue(), b.doubleValue());
  }

  /** Strings order by code point, which is the UTF-8 byte order Firestore uses. */
  static int compareStrings(String a, String b) {
    int i = 0;
    int j = 0;
    while (i < a.length() && j < b.length()) {
      int left = a.codePointAt(i);
      int right = b.codePointAt(j);
      if (left != right) {
        return Integer.compare(left, right);
      }
      i += Character.charCount(left);
      j += Character.charCount(right);
    }
    return Integer.compare(a.length() - i, b.length() - j);
  }

  static int comparePaths(String a, String b) {
    String[] left = a.split("/");
    String[] right = b.split("/");
    for (int i = 0; i < Math.min(left.length, right.length); i++) {
      int difference = compareStrings(left[i], right[i]);
      if (difference != 0) {
        return difference;
      }
    }
    return Integer.compare(left.length, right.length);
  }

  private static int compareLists(List<?> a, List<?> b) {
    for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
      int difference = compare(a.get(i), b.get(i));
      if (difference != 0) {
        return difference;
      }
    }
    return Integer.compare(a.size(), b.size());
  }

  private static int compareMaps(Map<?, ?> a, Map<?, ?> b) {
    List<String> leftKeys = sortedKeys(a);
    List<String> rightKeys = sortedKeys(b);
    Iterator<String> left = leftKeys.iterator();
    Iterator<String> right = rightKeys.iterator();
    while (left.hasNext() && right.hasNext()) {
      String leftKey = left.next();
      String rightKey = right.next();
      int difference = compareStrings(leftKey, rightKey);
      if (difference == 0) {
        difference = compare(a.get(leftKey), b.get(rightKey));
      }
      if (difference != 0) {
        return difference;
      }
    }
    return Integer.compare(leftKeys.size(), rightKeys.size());
  }

  private static List<String> sortedKeys(Map<?, ?> map) {
    List<String> keys = new ArrayList<>();
    for (Object key : map.keySet()) {
      keys.add((String) key);
    }
    keys.sort(Values::compareStrings);
    return keys;
  }
}
