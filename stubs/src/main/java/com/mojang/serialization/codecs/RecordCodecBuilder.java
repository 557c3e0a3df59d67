// Stand-in for Mojang's RecordCodecBuilder: a record codec built from fields,
// encoded as a map of the field names in order.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
  private final MapCodec<F> field;
  private final Function<O, F> getter;

  public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
    this.field = field;
    this.getter = getter;
  }

  public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
    return builder.apply(new Instance<>());
  }

  @SafeVarargs
  private static <O> Codec<O> codec(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
    return Codec.of(value -> {
      Map<String, Object> map = new LinkedHashMap<>();
      for (RecordCodecBuilder<O, ?> f : fields) {
        f.encodeInto(value, map);
      }
      return map;
    }, data -> {
      Object[] values = new Object[fields.length];
      for (int i = 0; i < fields.length; i++) {
        // A missing required field throws here, instead of giving Mojang's error result.
        values[i] = fields[i].field.decode((Map<?, ?>) data);
      }
      return constructor.apply(values);
    });
  }

  private void encodeInto(O value, Map<String, Object> map) {
    field.encode(getter.apply(value), map);
  }

  public interface Group2<O, A, B> {
    Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor);
  }

  public interface Group6<O, A, B, C, D, E, F> {
    Codec<O> apply(Instance<O> instance, Function6<A, B, C, D, E, F, O> constructor);
  }

  @SuppressWarnings("unchecked")
  public static final class Instance<O> {
    /**
     * Only groups of two and six fields exist, unlike Mojang's one to sixteen, and apply ignores
     * its instance.
     */
    public <A, B> Group2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
      return (i, f) -> codec(v -> f.apply((A) v[0], (B) v[1]), a, b);
    }

    public <A, B, C, D, E, F> Group6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
        RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
      return (i, g) -> codec(v -> g.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5]), a, b, c, d, e, f);
    }
  }
}
