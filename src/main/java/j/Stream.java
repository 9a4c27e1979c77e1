/*
 * Declares the stream interface that Stream$Wrapper adapts to java.util.stream.Stream. Most
 * methods keep the standard names and java.util.function parameter types. Where a parameter or
 * result is one of this package's own types, such as j$.util.m_2, f0_2, F_2, q0_2, a_2 or j_2, the
 * wrapper converts at that boundary.
 */
package j$.util.stream;

import java.util.Comparator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public interface Stream<T> extends h_2 {
    boolean allMatch(Predicate predicate);

    boolean anyMatch(Predicate predicate);

    /**
     * The short-named methods that take a_2 back the wrapper's flatMap family: c serves flatMap, l
     * the int variant, v the double variant and w the long variant.
     */
    Stream c(a_2 function);

    Object collect(Supplier supplier, BiConsumer biConsumer, BiConsumer biConsumer2);

    long count();

    Stream distinct();

    Stream dropWhile(Predicate predicate);

    Stream filter(Predicate predicate);

    j$.util.m_2 findAny();

    j$.util.m_2 findFirst();

    void forEach(Consumer consumer);

    void forEachOrdered(Consumer consumer);

    /**
     * The wrapper's collect(Collector) calls i after converting the collector with j_2.a.
     */
    Object i(j_2 collector);

    f0_2 l(a_2 function);

    Stream limit(long n);

    Stream map(Function function);

    F_2 mapToDouble(ToDoubleFunction toDoubleFunction);

    f0_2 mapToInt(ToIntFunction toIntFunction);

    q0_2 mapToLong(ToLongFunction toLongFunction);

    j$.util.m_2 max(Comparator comparator);

    j$.util.m_2 min(Comparator comparator);

    boolean noneMatch(Predicate predicate);

    Stream peek(Consumer consumer);

    j$.util.m_2 reduce(BinaryOperator binaryOperator);

    Object reduce(Object obj, BiFunction biFunction, BinaryOperator binaryOperator);

    Object reduce(Object obj, BinaryOperator binaryOperator);

    Stream skip(long n);

    Stream sorted();

    Stream sorted(Comparator comparator);

    Stream takeWhile(Predicate predicate);

    Object[] toArray();

    Object[] toArray(IntFunction intFunction);

    F_2 v(a_2 function);

    q0_2 w(a_2 function);
}
