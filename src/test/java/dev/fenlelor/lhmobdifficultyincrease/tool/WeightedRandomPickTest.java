/*
 * Runs WeightedRandomTest.main with System.out captured and checks that each printed "name: count"
 * line lies within a quarter of the count its weight predicts. It then draws directly from two
 * small JSON arrays, to see that equal weights give both entries and that a zero weight never
 * wins.
 */
package dev.fenlelor.lhmobdifficultyincrease.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class WeightedRandomPickTest {
    /** The check program's counts follow the weights (total 756, 10000 draws). */
    @Test
    void checkProgramPrintsCountsNearTheWeights() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The console is swapped so that what main prints lands in the buffer. The finally block
        // puts it back even if main throws; otherwise later output would keep going into this
        // buffer.
        System.setOut(new PrintStream(printed));
        try {
            WeightedRandomTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        Map<String, Integer> weights = Map.of("sword", 74, "axe", 89, "stick", 120, "spear", 35, "sickle", 125, "bow", 50, "crossbow", 136, "shield", 127);
        String[] lines = printed.toString().trim().split("\\R");
        assertEquals(8, lines.length);
        for (String line : lines) {
            String[] parts = line.split(": ");
            // The expected count is the item's share of the weight times the draws. For example,
            // sword gives 74 × 10000 / 756 ≈ 979, and the 25% tolerance lets its count range over
            // about ±245.
            double expected = weights.get(parts[0]) * 10000.0 / 756;
            assertEquals(expected, Integer.parseInt(parts[1]), expected * 0.25, line);
        }
    }

    @Test
    void equalWeightsPickBothAndZeroWeightIsNeverPicked() {
        JsonArray even = JsonParser.parseString("[{\"weight\":1,\"n\":\"a\"},{\"weight\":1,\"n\":\"b\"}]").getAsJsonArray();
        JsonArray zeroFirst = JsonParser.parseString("[{\"weight\":0,\"n\":\"a\"},{\"weight\":1,\"n\":\"b\"}]").getAsJsonArray();
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < 400; i++) {
            counts.merge(WeightedRandom.pickRandom(even).get("n").getAsString(), 1, Integer::sum);
            assertEquals("b", WeightedRandom.pickRandom(zeroFirst).get("n").getAsString());
        }
        // 400 even draws should give about 200 of each, so requiring over 100 of each leaves wide
        // room for chance.
        assertTrue(counts.getOrDefault("a", 0) > 100 && counts.getOrDefault("b", 0) > 100, counts.toString());
    }
}
