/*
 * Pins down Nullable's three states: empty, explicit null and a present value. The tests check
 * that each state reports itself, that get throws only when empty, that map keeps null as null but
 * turns a null result into empty, and that equals keeps the empty and null states apart.
 */
package com.zentevio.api.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.NoSuchElementException;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class NullableTest {
    @Test
    void tellsEmptyNullAndValueApart() {
        assertTrue(Nullable.empty().isEmpty());
        assertFalse(Nullable.empty().isNull());
        assertThrows(NoSuchElementException.class, () -> Nullable.empty().get());
        assertTrue(Nullable.ofNull().isNull());
        assertNull(Nullable.ofNull().get());
        assertEquals("a", Nullable.of("a").get());
        assertTrue(Nullable.ofOptional(Optional.empty()).isEmpty());
    }

    @Test
    void mapKeepsNullAndEmptiesNullResults() {
        assertEquals(Nullable.of(2), Nullable.of("ab").map(String::length));
        assertTrue(Nullable.<String>ofNull().map(String::length).isNull());
        assertTrue(Nullable.of("a").map(s -> null).isEmpty());
    }

    @Test
    void equalsTellsStatesApart() {
        assertEquals(Nullable.ofNull(), Nullable.ofNull());
        assertEquals(Nullable.empty(), Nullable.empty());
        // Checked both ways round, so equals must hold in each direction.
        assertNotEquals(Nullable.ofNull(), Nullable.empty());
        assertNotEquals(Nullable.empty(), Nullable.ofNull());
        assertNotEquals(Nullable.of("a"), Nullable.of("b"));
    }
}
