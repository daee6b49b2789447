/*
 * Turns a zzml message into a byte array and is exposed as a datatransport Transformer through one
 * shared instance.
 */
package cast.framework;

import com.google.android.gms.internal.cast.zzml;
import com.google.android.gms.internal.cast.zzkp;

import java.io.IOException;

import com.google.android.datatransport.Transformer;

/**
 * Serializes a message to a byte array.
 */
public final class ProtoSerializer implements Transformer {
  public static final ProtoSerializer INSTANCE = new ProtoSerializer();

  private ProtoSerializer() {
  }

  @Override
  public final Object apply(Object object) {
    zzml proto = (zzml) object;
    try {
      // The array is allocated at exactly zzjg() bytes and the message writes into it through a
      // zzkp wrapper, so the array it fills is returned directly.
      byte[] serialized = new byte[proto.zzjg()];

      zzkp output = zzkp.zza(serialized);
      proto.zzb(output);
      output.zzil();

      return serialized;
    } catch (IOException e) {
      String name = proto.getClass().getName();
      throw new RuntimeException(new StringBuilder(name.length()
          + 72).append("Serializing ").append(name).append(" to a byte array threw an" +
          " IOException (should never happen).").toString(), e);
    }
  }
}
