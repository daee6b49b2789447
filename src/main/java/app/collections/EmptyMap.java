package app.collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import i8.a_2;

import h8.i_2;

// Read-only map without entries; every mutating call throws.
final class EmptyMap implements Map, Serializable, a_2 {
   public static final EmptyMap INSTANCE = new EmptyMap();

   private EmptyMap() {
   }

   public boolean containsNullValue(Void value) {
      i_2.e(value, "value");
      return false;
   }

   public Void get(Object key) {
      return null;
   }

   public Set<Map.Entry> getEntries() {
      return x_2.a;
   }

   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean containsKey(Object key) {
      return false;
   }

   public final boolean containsValue(Object value) {
      return !(value instanceof Void) ? false : this.containsNullValue((Void)value);
   }

   public Set<Object> getKeys() {
      return x_2.a;
   }

   public int getSize() {
      return 0;
   }

   public final Set entrySet() {
      return this.getEntries();
   }

   public boolean equals(Object other) {
      return other instanceof Map && ((Map)other).isEmpty();
   }

   public Collection getValues() {
      return v_2.a;
   }

   public Void putValue(Object key, Void value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Void remove(Object key) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public int hashCode() {
      return 0;
   }

   public boolean isEmpty() {
      return true;
   }

   public final Set keySet() {
      return this.getKeys();
   }

   public Object put(Object key, Object value) {
      return this.putValue(key, (Void)value);
   }

   public void putAll(Map from) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final int size() {
      return this.getSize();
   }

   public String toString() {
      return "{}";
   }

   public final Collection values() {
      return this.getValues();
   }
}
