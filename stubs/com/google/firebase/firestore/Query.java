// Stand-in for the Firebase Firestore SDK (not served by any registry): an immutable query over one
// collection of the in-memory store, with Firestore's matching rules: a filter or orderBy on a
// field skips documents without that field, range filters match only values of the same type,
// results are ordered by the orderBy fields (or the range-filtered field), then by document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Query {
  public enum Direction {
    ASCENDING,
    DESCENDING
  }

  private enum Operator {
    EQUAL,
    NOT_EQUAL,
    IN,
    ARRAY_CONTAINS,
    LESS_THAN,
    LESS_THAN_OR_EQUAL,
    GREATER_THAN_OR_EQUAL
  }

  private static final class Filter {
    final FieldPath field;
    final Operator operator;
    final Object value;

    Filter(FieldPath field, Operator operator, Object value) {
      this.field = field;
      this.operator = operator;
      this.value = value;
    }

    boolean isRange() {
      return operator == Operator.NOT_EQUAL || operator == Operator.LESS_THAN
          || operator == Operator.LESS_THAN_OR_EQUAL || operator == Operator.GREATER_THAN_OR_EQUAL;
    }
  }

  private static final class Order {
    final FieldPath field;
    final Direction direction;

    Order(FieldPath field, Direction direction) {
      this.field = field;
      this.direction = direction;
    }
  }

  final FirebaseFirestore firestore;
  final String collectionPath;
  private final List<Filter> filters;
  private final List<Order> orders;
  final Long limit;
  final DocumentSnapshot startAfter;

  Query(FirebaseFirestore firestore, String collectionPath) {
    this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), null, null);
  }

  private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
      Long limit, DocumentSnapshot startAfter) {
    this.firestore = firestore;
    this.collectionPath = collectionPath;
    this.filters = filters;
    this.orders = orders;
    this.limit = limit;
    this.startAfter = startAfter;
  }

  @NotNull
  public Query whereEqualTo(@NotNull String field, @Nullable Object value) {
    return where(FieldPath.fromDotted(field), Operator.EQUAL, value);
  }

  @NotNull
  public Query whereNotEqualTo(@NotNull String field, @Nullable Object value) {
    return where(FieldPath.fromDotted(field), Operator.NOT_EQUAL, value);
  }

  @NotNull
  public Query whereIn(@NotNull String field, @NotNull List<? extends Object> values) {
    return whereIn(FieldPath.fromDotted(field), values);
  }

  /**
   * The values are only checked for being non-empty, unlike the SDK, which also throws when an
   * 'in' list holds more elements than its limit for disjunctive filters.
   */
  @NotNull
  public Query whereIn(@NotNull FieldPath fieldPath, @NotNull List<? extends Object> values) {
    if (values.isEmpty()) {
      throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
    }
    List<Object> stored = new ArrayList<>();
    for (Object value : values) {
      stored.add(operand(fieldPath, value));
    }
    return with(new Filter(fieldPath, Operator.IN, stored));
  }

  @NotNull
  public Query whereArrayContains(@NotNull String field, @NotNull Object value) {
    return where(FieldPath.fromDotted(field), Operator.ARRAY_CONTAINS, value);
  }

  @NotNull
  public Query whereLessThan(@NotNull String field, @NotNull Object value) {
    return where(FieldPath.fromDotted(field), Operator.LESS_THAN, value);
  }

  @NotNull
  public Query whereLessThanOrEqualTo(@NotNull String field, @NotNull Object value) {
    return where(FieldPath.fromDotted(field), Operator.LESS_THAN_OR_EQUAL, value);
  }

  @NotNull
  public Query whereGreaterThanOrEqualTo(@NotNull String field, @NotNull Object value) {
    return where(FieldPath.fromDotted(field), Operator.GREATER_THAN_OR_EQUAL, value);
  }

  @NotNull
  public Query orderBy(@NotNull String field) {
    return orderBy(field, Direction.ASCENDING);
  }

  @NotNull
  public Query orderBy(@NotNull String field, @NotNull Direction direction) {
    List<Order> newOrders = new ArrayList<>(orders);
    newOrders.add(new Order(FieldPath.fromDotted(field), direction));
    return new Query(firestore, collectionPath, filters, newOrders, limit, startAfter);
  }

  @NotNull
  public Query limit(long limit) {
    if (limit <= 0) {
      throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
    }
    return new Query(firestore, collectionPath, filters, orders, limit, startAfter);
  }

  @NotNull
  public Query startAfter(@NotNull DocumentSnapshot snapshot) {
    if (!snapshot.exists()) {
      throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist.");
    }
    return new Query(firestore, collectionPath, filters, orders, limit, snapshot);
  }

  /**
   * Any combination of filters and orders runs here, unlike the Firestore backend, which fails a
   * query that needs a composite index that has not been created.
   */
  @NotNull
  public Task<QuerySnapshot> get() {
    return Tasks.forResult(snapshot(firestore.run(this)));
  }

  /**
   * The source argument is ignored and the in-memory store is always queried, unlike the SDK,
   * where Source.CACHE reads only the local cache and Source.SERVER only the backend.
   */
  @NotNull
  public Task<QuerySnapshot> get(@NotNull Source source) {
    return get();
  }

  /**
   * Unlike the Android SDK, which calls a listener added this way on the main thread, this stub
   * calls it directly on the adding or writing thread when it is added off the main Looper.
   */
  @NotNull
  public ListenerRegistration addSnapshotListener(@NotNull EventListener<QuerySnapshot> listener) {
    Query query = this;
    return firestore.watch(new FirebaseFirestore.Watch(firestore) {
      @Override
      Object state() {
        List<Object> state = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> result : firestore.run(query)) {
          List<Object> entry = new ArrayList<>();
          entry.add(result.getKey());
          entry.add(result.getValue());
          state.add(entry);
        }
        return state;
      }

      @Override
      void deliver(Object state) {
        List<Map.Entry<String, Map<String, Object>>> results = new ArrayList<>();
        for (Object item : (List<?>) state) {
          List<?> entry = (List<?>) item;
          @SuppressWarnings("unchecked")
          Map<String, Object> data = (Map<String, Object>) entry.get(1);
          results.add(new AbstractMap.SimpleImmutableEntry<>((String) entry.get(0), data));
        }
        listener.onEvent(snapshot(results), null);
      }
    });
  }

  private QuerySnapshot snapshot(List<Map.Entry<String, Map<String, Object>>> results) {
    List<QueryDocumentSnapshot> documents = new ArrayList<>();
    for (Map.Entry<String, Map<String, Object>> result : results) {
      documents.add(new QueryDocumentSnapshot(new DocumentReference(firestore, result.getKey()), result.getValue()));
    }
    return new QuerySnapshot(documents);
  }

  // ---- matching and ordering, used by FirebaseFirestore.run ----

  private Query where(FieldPath field, Operator operator, Object value) {
    return with(new Filter(field, operator, operand(field, value)));
  }

  private Query with(Filter filter) {
    List<Filter> newFilters = new ArrayList<>(filters);
    newFilters.add(filter);
    return new Query(firestore, collectionPath, newFilters, orders, limit, startAfter);
  }

  private Object operand(FieldPath field, Object value) {
    if (field.isDocumentId()) {
      if (value instanceof DocumentReference) {
        return value;
      }
      if (value instanceof String && !((String) value).isEmpty() && !((String) value).contains("/")) {
        return new DocumentReference(firestore, collectionPath + "/" + value);
      }
      throw new IllegalArgumentException("Invalid query. When querying with FieldPath.documentId() you must provide "
          + "a valid document ID or DocumentReference, but it was: " + value);
    }
    return Values.toStored(value, false);
  }

  private Object fieldValue(String path, Map<String, Object> data, FieldPath field) {
    if (field.isDocumentId()) {
      return new DocumentReference(firestore, path);
    }
    return Values.get(data, field.segments);
  }

  boolean matches(String path, Map<String, Object> data) {
    for (Filter filter : filters) {
      Object actual = fieldValue(path, data, filter.field);
      if (actual == Values.MISSING) {
        return false;
      }
      switch (filter.operator) {
        case EQUAL:
          if (!Values.equal(actual, filter.value)) return false;
          break;
        case NOT_EQUAL:
          if (Values.equal(actual, filter.value)) return false;
          break;
        case IN:
          if (!Values.contains((List<?>) filter.value, actual)) return false;
          break;
        case ARRAY_CONTAINS:
          if (!(actual instanceof List) || !Values.contains((List<?>) actual, filter.value)) return false;
          break;
        default:
          if (Values.typeOrder(actual) != Values.typeOrder(filter.value)) return false;
          int difference = Values.compare(actual, filter.value);
          if (filter.operator == Operator.LESS_THAN && difference >= 0) return false;
          if (filter.operator == Operator.LESS_THAN_OR_EQUAL && difference > 0) return false;
          if (filter.operator == Operator.GREATER_THAN_OR_EQUAL && difference < 0) return false;
      }
    }
    for (Order order : orders) {
      if (fieldValue(path, data, order.field) == Values.MISSING) {
        return false;
      }
    }
    return true;
  }

  private Object orderValue(Map.Entry<String, Map<String, Object>> entry, FieldPath field) {
    Object value = fieldValue(entry.getKey(), entry.getValue(), field);
    return value == Values.MISSING ? null : value;
  }

  int compare(Map.Entry<String, Map<String, Object>> a, Map.Entry<String, Map<String, Object>> b) {
    List<Order> effective = new ArrayList<>(orders);
    if (effective.isEmpty()) {
      for (Filter filter : filters) {
        if (filter.isRange()) {
          effective.add(new Order(filter.field, Direction.ASCENDING));
          break;
        }
      }
    }
    Direction last = Direction.ASCENDING;
    for (Order order : effective) {
      int difference = Values.compare(orderValue(a, order.field), orderValue(b, order.field));
      if (difference != 0) {
        return order.direction == Direction.ASCENDING ? difference : -difference;
      }
      last = order.direction;
    }
    int difference = Values.comparePaths(a.getKey(), b.getKey());
    return last == Direction.ASCENDING ? difference : -difference;
  }
}
