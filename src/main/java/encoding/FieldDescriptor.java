/*
 * Identifies a field by a name plus a property map, both held in final fields. Two descriptors are
 * equal exactly when their names and maps are equal, and hashCode mixes the same two parts, so
 * equal descriptors hash alike. of() builds one with an empty map. toString lists only the map's
 * values, not its keys.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      this.properties = properties;
   }

   public static FieldDescriptor of(String name) {
      return new FieldDescriptor(name, Collections.emptyMap());
   }

   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor other = (FieldDescriptor)obj;
         return this.name.equals(other.name) && this.properties.equals(other.properties);
      }
   }

   public final int hashCode() {
      return this.properties.hashCode() + this.name.hashCode() * 31;
   }

   public final String toString() {
      StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
      sb.append(this.name);
      sb.append(", properties=");
      sb.append(this.properties.values());
      sb.append("}");
      return sb.toString();
   }
}
