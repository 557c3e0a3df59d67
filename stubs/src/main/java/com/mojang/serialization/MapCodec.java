// Stand-in for Mojang's MapCodec: one named field of a record's map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public final class MapCodec<A> {
  private final Codec<A> codec;
  private final String name;
  private final boolean optional;
  private final A defaultValue;

  MapCodec(Codec<A> codec, String name, boolean optional, A defaultValue) {
    this.codec = codec;
    this.name = name;
    this.optional = optional;
    this.defaultValue = defaultValue;
  }

  /**
   * Always writes the field, even an optional one at its default, which Mojang's codec leaves out.
   */
  public void encode(A value, Map<String, Object> map) {
    map.put(name, codec.encode(value));
  }

  public A decode(Map<?, ?> map) {
    Object data = map.get(name);
    if (data != null) {
      return codec.decode(data);
    }
    if (!optional) {
      throw new IllegalStateException("No key " + name + " in " + map);
    }
    return defaultValue;
  }

  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
    return new RecordCodecBuilder<>(this, getter);
  }
}
