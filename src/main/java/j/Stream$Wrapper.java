/*
 * Adapts a j$.util.stream.Stream to java.util.stream.Stream by forwarding every call to the stream
 * held in a. Stream results are rewrapped through convert, so a chain of calls stays adapted.
 * Primitive and base stream results go through the x methods of E_2, e0_2, p0_2 and g_2, and
 * Optional results go through j$.util.b_2.m. Functions and collectors are passed through B0_2.R or
 * j_2.a before reaching the short-named methods c, v, l, w and i of the wrapped interface.
 */
package j$.util.stream;

import j$.util.Spliterator$Wrapper;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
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
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public final class Stream$Wrapper implements java.util.stream.Stream {
    /**
     * The wrapped stream is the only state of this class and is never reassigned.
     */
    public final Stream a;

    /**
     * The constructor is private, so wrappers are made only through convert.
     */
    private Stream$Wrapper(Stream stream) {
        this.a = stream;
    }

    /**
     * Returns null for null. If the stream is an e3, the object in its field a is returned instead
     * of a new wrapper. Any other stream gets a fresh Stream$Wrapper on every call, so two calls
     * on one stream yield two distinct wrappers.
     */
    public static java.util.stream.Stream convert(Stream stream) {
        if (stream == null) {
            return null;
        }
        if (stream instanceof e3) {
            return ((e3) stream).a;
        }
        return new Stream$Wrapper(stream);
    }

    @Override
    public final boolean allMatch(Predicate predicate) {
        return this.a.allMatch(predicate);
    }

    @Override
    public final boolean anyMatch(Predicate predicate) {
        return this.a.anyMatch(predicate);
    }

    /**
     * The wrapped close may throw any Throwable; rethrow$ lets it propagate unchanged, neither
     * wrapped nor declared.
     */
    @Override
    public final void close() {
        try {
            this.a.close();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final Object collect(Supplier supplier, BiConsumer biConsumer, BiConsumer biConsumer2) {
        return this.a.collect(supplier, biConsumer, biConsumer2);
    }

    @Override
    public final Object collect(Collector collector) {
        // The Collector is converted by j_2.a into the j_2 that the wrapped i accepts.
        return this.a.i(j_2.a(collector));
    }

    @Override
    public final long count() {
        return this.a.count();
    }

    @Override
    public final java.util.stream.Stream distinct() {
        return convert(this.a.distinct());
    }

    @Override
    public final java.util.stream.Stream dropWhile(Predicate predicate) {
        return convert(this.a.dropWhile(predicate));
    }

    /**
     * Another Stream$Wrapper is unwrapped first, so equality is decided by a's equals on the two
     * wrapped streams. hashCode delegates to a too, which keeps the pair consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.a.equals(obj instanceof Stream$Wrapper ? ((Stream$Wrapper) obj).a : obj);
    }

    @Override
    public final java.util.stream.Stream filter(Predicate predicate) {
        return convert(this.a.filter(predicate));
    }

    @Override
    public final Optional findAny() {
        // The wrapped find, min, max and reduce methods return j$.util.m_2, so each result is
        // passed through j$.util.b_2.m to produce the java.util.Optional this interface requires.
        return j$.util.b_2.m(this.a.findAny());
    }

    @Override
    public final Optional findFirst() {
        return j$.util.b_2.m(this.a.findFirst());
    }

    @Override
    public final java.util.stream.Stream flatMap(Function function) {
        // flatMap goes to the wrapped c, whose parameter is an a_2, so the Function first passes
        // through B0_2.R.
        return convert(this.a.c(B0_2.R(function)));
    }

    @Override
    public final DoubleStream flatMapToDouble(Function function) {
        return E_2.x(this.a.v(B0_2.R(function)));
    }

    @Override
    public final IntStream flatMapToInt(Function function) {
        return e0_2.x(this.a.l(B0_2.R(function)));
    }

    @Override
    public final LongStream flatMapToLong(Function function) {
        return p0_2.x(this.a.w(B0_2.R(function)));
    }

    @Override
    public final void forEach(Consumer consumer) {
        this.a.forEach(consumer);
    }

    @Override
    public final void forEachOrdered(Consumer consumer) {
        this.a.forEachOrdered(consumer);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final boolean isParallel() {
        return this.a.isParallel();
    }

    @Override
    public final Iterator iterator() {
        return this.a.iterator();
    }

    @Override
    public final java.util.stream.Stream limit(long n) {
        return convert(this.a.limit(n));
    }

    @Override
    public final java.util.stream.Stream map(Function function) {
        return convert(this.a.map(function));
    }

    @Override
    public final DoubleStream mapToDouble(ToDoubleFunction toDoubleFunction) {
        return E_2.x(this.a.mapToDouble(toDoubleFunction));
    }

    @Override
    public final IntStream mapToInt(ToIntFunction toIntFunction) {
        return e0_2.x(this.a.mapToInt(toIntFunction));
    }

    @Override
    public final LongStream mapToLong(ToLongFunction toLongFunction) {
        return p0_2.x(this.a.mapToLong(toLongFunction));
    }

    @Override
    public final Optional max(Comparator comparator) {
        return j$.util.b_2.m(this.a.max(comparator));
    }

    @Override
    public final Optional min(Comparator comparator) {
        return j$.util.b_2.m(this.a.min(comparator));
    }

    @Override
    public final boolean noneMatch(Predicate predicate) {
        return this.a.noneMatch(predicate);
    }

    @Override
    public final BaseStream onClose(Runnable runnable) {
        // onClose, parallel, sequential and unordered use g_2.x rather than convert, and their
        // declared result is only a BaseStream.
        return g_2.x(this.a.onClose(runnable));
    }

    @Override
    public final BaseStream parallel() {
        return g_2.x(this.a.parallel());
    }

    @Override
    public final java.util.stream.Stream peek(Consumer consumer) {
        return convert(this.a.peek(consumer));
    }

    @Override
    public final Object reduce(Object obj, BiFunction biFunction, BinaryOperator binaryOperator) {
        return this.a.reduce(obj, biFunction, binaryOperator);
    }

    @Override
    public final Object reduce(Object obj, BinaryOperator binaryOperator) {
        return this.a.reduce(obj, binaryOperator);
    }

    @Override
    public final Optional reduce(BinaryOperator binaryOperator) {
        return j$.util.b_2.m(this.a.reduce(binaryOperator));
    }

    @Override
    public final BaseStream sequential() {
        return g_2.x(this.a.sequential());
    }

    @Override
    public final java.util.stream.Stream skip(long n) {
        return convert(this.a.skip(n));
    }

    @Override
    public final java.util.stream.Stream sorted() {
        return convert(this.a.sorted());
    }

    @Override
    public final java.util.stream.Stream sorted(Comparator comparator) {
        return convert(this.a.sorted(comparator));
    }

    @Override
    public final Spliterator spliterator() {
        return Spliterator$Wrapper.convert(this.a.spliterator());
    }

    @Override
    public final java.util.stream.Stream takeWhile(Predicate predicate) {
        return convert(this.a.takeWhile(predicate));
    }

    @Override
    public final Object[] toArray() {
        return this.a.toArray();
    }

    @Override
    public final Object[] toArray(IntFunction intFunction) {
        return this.a.toArray(intFunction);
    }

    @Override
    public final BaseStream unordered() {
        return g_2.x(this.a.unordered());
    }

    /**
     * T is inferred as a RuntimeException at the call site, so Java's checked-exception rules let
     * any Throwable be thrown through here. The cast has no effect at run time because of erasure,
     * and the RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
