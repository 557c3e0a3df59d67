// Stand-in for Mojang's Codec: encodes a value to a plain tree of maps, lists,
// numbers, strings and booleans, and decodes it back, throwing where the tree does not fit.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
  Object encode(A value);

  A decode(Object data);

  Codec<Boolean> BOOL = of(v -> v, d -> (Boolean) d);
  Codec<Integer> INT = of(v -> v, d -> ((Number) d).intValue());
  Codec<Long> LONG = of(v -> v, d -> ((Number) d).longValue());
  Codec<String> STRING = of(v -> v, d -> (String) d);

  static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
    return new Codec<>() {
      public Object encode(A value) { return encoder.apply(value); }
      public A decode(Object data) { return decoder.apply(data); }
    };
  }

  default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
    return of(b -> encode(from.apply(b)), d -> to.apply(decode(d)));
  }

  default Codec<List<A>> listOf() {
    return of(list -> list.stream().map(this::encode).toList(), d -> ((List<?>) d).stream().map(this::decode).toList());
  }

  default MapCodec<A> fieldOf(String name) {
    return new MapCodec<>(this, name, false, null);
  }

  default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
    return new MapCodec<>(this, name, true, defaultValue);
  }
}
