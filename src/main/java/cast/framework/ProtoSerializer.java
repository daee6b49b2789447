package cast.framework;

import com.google.android.gms.internal.cast.o7_2;
import com.google.android.gms.internal.cast.wb_2;

import java.io.IOException;

import transport.ValueTransformer;

/**
 * Serializes a message to a byte array.
 */
public final class ProtoSerializer implements ValueTransformer {
  public static final ProtoSerializer INSTANCE = new ProtoSerializer();

  private ProtoSerializer() {
  }

  @Override
  public final Object apply(Object object) {
    o7_2 proto = (o7_2) object;
    try {
      byte[] serialized = new byte[proto.a()];

      wb_2 output = wb_2.c(serialized);
      proto.d(output);
      output.d();

      return serialized;
    } catch (IOException e) {
      String name = proto.getClass().getName();
      throw new RuntimeException(new StringBuilder(name.length()
          + 72).append("Serializing ").append(name).append(" to a byte array threw an" +
          " IOException (should never happen).").toString(), e);
    }
  }
}
