/*
 * Runs a manual check of WeightedRandom.pickRandom. It draws 10,000 times from a fixed pool of
 * eight weighted entries, tallies the picks by their "arms" value and prints one count per entry,
 * so the spread can be compared with the weights.
 */
package dev.fenlelor.lhmobdifficultyincrease.tool;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class WeightedRandomTest {
    public static void main(String[] args) {
        JsonArray picker = getJsonElements();
        int swordValue = 0;
        int axeValue = 0;
        int stickValue = 0;
        int spearValue = 0;
        int sickleValue = 0;
        int bowValue = 0;
        int crossbowValue = 0;
        int shieldValue = 0;
        // The eight weights sum to 756, so each count should land near weight / 756 × 10,000;
        // sword's 74 gives about 979 and crossbow's 136 about 1,799.
        for (int i = 0; i < 10000; i++) {
            JsonObject jsonObject = WeightedRandom.pickRandom(picker);
            // Every entry has a positive weight, so each draw below 756 falls inside some entry's
            // range and pickRandom returns an object on every pass of this loop.
            String item = jsonObject.get("arms").getAsString();
            switch (item) {
                case "sword" -> swordValue++;
                case "axe" -> axeValue++;
                case "stick" -> stickValue++;
                case "spear" -> spearValue++;
                case "sickle" -> sickleValue++;
                case "bow" -> bowValue++;
                case "crossbow" -> crossbowValue++;
                case "shield" -> shieldValue++;
                default -> {
                }
            }
        }
        System.out.println("sword: " + swordValue);
        System.out.println("axe: " + axeValue);
        System.out.println("stick: " + stickValue);
        System.out.println("spear: " + spearValue);
        System.out.println("sickle: " + sickleValue);
        System.out.println("bow: " + bowValue);
        System.out.println("crossbow: " + crossbowValue);
        System.out.println("shield: " + shieldValue);
    }

    /**
     * Builds the pool in insertion order, which is the order pickRandom sums the cumulative
     * weights in. Sword therefore covers draws 0 to 73 and axe covers draws 74 to 162.
     */
    private static JsonArray getJsonElements() {
        JsonArray picker = new JsonArray();

        JsonObject sword = new JsonObject();
        sword.addProperty("weight", 74);
        sword.addProperty("arms", "sword");

        picker.add(sword);

        JsonObject axe = new JsonObject();
        axe.addProperty("weight", 89);
        axe.addProperty("arms", "axe");

        picker.add(axe);

        JsonObject stick = new JsonObject();
        stick.addProperty("weight", 120);
        stick.addProperty("arms", "stick");

        picker.add(stick);

        JsonObject spear = new JsonObject();
        spear.addProperty("weight", 35);
        spear.addProperty("arms", "spear");

        picker.add(spear);

        JsonObject sickle = new JsonObject();
        sickle.addProperty("weight", 125);
        sickle.addProperty("arms", "sickle");

        picker.add(sickle);

        JsonObject bow = new JsonObject();
        bow.addProperty("weight", 50);
        bow.addProperty("arms", "bow");

        picker.add(bow);

        JsonObject crossbow = new JsonObject();
        crossbow.addProperty("weight", 136);
        crossbow.addProperty("arms", "crossbow");

        picker.add(crossbow);

        JsonObject shield = new JsonObject();
        shield.addProperty("weight", 127);
        shield.addProperty("arms", "shield");

        picker.add(shield);
        return picker;
    }

}
