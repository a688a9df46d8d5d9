/*
 * Plain JUnit tests, run without Robolectric, for small app.compat helpers: a read-only list view
 * over a backing array, null-tolerant equality, delivery of a Status into a Completer, and the
 * converter registry with its encoder singletons. Each test builds its own registries, lists and
 * completers. The only objects shared between tests are the static INSTANCE fields and
 * ConverterRegistry.instance.
 */
package app.compat;

import static org.junit.Assert.*;

import com.google.android.gms.common.api.Status;
import encoderconfig.EncoderRegistry;
import encoders.EncodingContext;
import encoders.MessageEncoder;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import tasks.Completer;

public class EncodersAndListsTest {
    /**
     * The view starts at offset 1 and holds 3 items, taken from slots 1, 3 and 5 of the backing
     * array. An iterator opened at 3 walks back to c and b, and next() then returns b again
     * because it crosses the same slot. Two more previous() calls reach the start, where
     * previousIndex() is -1. Index 3 is a valid iterator start but not a valid get() index.
     */
    @Test
    public void immutableListWalksBothWays() {
        ImmutableArrayList list = new ImmutableArrayList(new Object[] {"k", "a", "k", "b", "k", "c"}, 1, 3);
        assertEquals(List.of("a", "b", "c"), list);
        ListIterator it = list.listIterator(3);
        assertEquals("c", it.previous());
        assertEquals("b", it.previous());
        assertEquals("b", it.next());
        assertEquals(2, it.nextIndex());
        it.previous();
        it.previous();
        assertEquals(-1, it.previousIndex());
        assertThrows(NoSuchElementException.class, it::previous);
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(4));
        assertThrows(NoSuchElementException.class, () -> list.listIterator(3).next());
    }

    @Test
    public void equalsSafe() {
        assertTrue(ObjectEquality.equalsSafe(null, null));
        // new String forces a distinct object, so this proves content equality rather than
        // identity.
        assertTrue(ObjectEquality.equalsSafe(new String("a"), "a"));
        assertFalse(ObjectEquality.equalsSafe(null, "a"));
        assertFalse(ObjectEquality.equalsSafe("a", null));
        assertFalse(ObjectEquality.equalsSafe("a", "b"));
    }

    /**
     * Status 0 completes with the given result, and status 8 fails with a message starting with
     * the code. The Task variant also treats -1 as success. After a failure with 16, a second
     * delivery with 17 leaves the first failure in place.
     */
    @Test
    public void statusCallbacks() throws Exception {
        Completer c = new Completer();
        StatusCallbacks.deliverStatusResult(new Status(0), "ok", c);
        assertEquals("ok", c.source.get());
        Completer failed = new Completer();
        StatusCallbacks.deliverStatusResult(new Status(8), "no", failed);
        assertTrue(assertThrows(ExecutionException.class, failed.source::get).getCause().getMessage().startsWith("8"));
        Completer t = new Completer();
        StatusCallbacks.deliverStatusResultTask(new Status(-1), "r", t);
        assertEquals("r", t.source.get());
        Completer tf = new Completer();
        StatusCallbacks.deliverStatusResultTask(new Status(16), "r", tf);
        StatusCallbacks.deliverStatusResultTask(new Status(17), "r", tf);
        assertTrue(assertThrows(ExecutionException.class, tf.source::get).getCause().getMessage().startsWith("16"));
    }

    /**
     * configure() fills 200 entries. Encoding an AcornRecord yields no bytes, while a DaisyRecord,
     * mapped to OctoEntryEncoder, throws ClassCastException. apply() returns its input array
     * itself. INSTANCE has kind 1, while the object built by initInstance() has kind 0, and a
     * second initInstance() keeps that first object.
     */
    @Test
    public void converterRegistry() {
        EncoderRegistry registry = new EncoderRegistry();
        ConverterRegistry.INSTANCE.configure(registry);
        assertEquals(200, registry.encoders.size());
        assertSame(OctoEntryEncoder.INSTANCE, registry.encoders.get(DaisyRecord.class));
        assertSame(TripleEntryEncoderB.INSTANCE, registry.encoders.get(SageRecord.class));
        assertSame(TripleEntryEncoder.INSTANCE, registry.encoders.get(MapleRecord.class));
        assertSame(QuadEntryEncoder.INSTANCE, registry.encoders.get(AppContextHolder.class));
        assertSame(DualEntryEncoder.INSTANCE, registry.encoders.get(EagleRecord.class));
        assertSame(SingleEntryEncoder.INSTANCE, registry.encoders.get(SparrowRecord.class));
        assertSame(ZinniaRecordEncoder.INSTANCE, registry.encoders.get(ZinniaRecord.class));
        assertSame(DatastoreProtoEncoder.INSTANCE,
                registry.encoders.get(androidx.datastore.preferences.protobuf.p1_2.class));
        assertEquals(0, registry.encode(new AcornRecord()).length);
        assertThrows(ClassCastException.class, () -> registry.encode(new DaisyRecord()));
        byte[] bytes = {1, 2};
        assertSame(bytes, ConverterRegistry.INSTANCE.apply(bytes));
        assertEquals(1, ConverterRegistry.INSTANCE.kind);
        ConverterRegistry.initInstance();
        ConverterRegistry first = ConverterRegistry.instance;
        ConverterRegistry.initInstance();
        assertSame(first, ConverterRegistry.instance);
        assertEquals(0, first.kind);
    }

    /**
     * Nineteen encoders, six named ones and thirteen numbered ProtoValueEncoders, are loaded by
     * name through their public INSTANCE field. Each must throw on a null value, on a context that
     * is not an EncodingContext, and on a value of the wrong type.
     */
    @Test
    public void fieldEncodersAndProtoValueEncodersLoadAndRejectValues() throws Exception {
        EncodingContext context = new EncodingContext(new EncoderRegistry());
        String names = "SingleEntryEncoder DualEntryEncoder TripleEntryEncoder TripleEntryEncoderB QuadEntryEncoder"
                + " OctoEntryEncoder";
        for (int i = 1; i <= 13; i++) names += " ProtoValueEncoder" + i;
        for (String name : names.split(" ")) {
            MessageEncoder e = (MessageEncoder) Class.forName("app.compat." + name).getField("INSTANCE").get(null);
            assertThrows(NullPointerException.class, () -> e.encode(null, context));
            assertThrows(ClassCastException.class, () -> e.encode(null, "x"));
            assertThrows(ClassCastException.class, () -> e.encode(new Object(), context));
        }
    }
}
