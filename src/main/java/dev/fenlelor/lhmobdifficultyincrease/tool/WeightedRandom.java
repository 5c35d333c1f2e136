package dev.fenlelor.lhmobdifficultyincrease.tool;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Picks one entry from a JSON pool by its "weight" field. Entries without "weight" count as zero.
 */
public class WeightedRandom {

    /**
     * 权重随机池
     * @param jsonArray 随机池
     * @return JsonObject 随机到的对象，随机池为空时返回 null
     */
    public static JsonObject pickRandom(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.isEmpty()) return null;

        int jsonArraySize = jsonArray.size();
        if (jsonArraySize == 0) return null;

        if (jsonArraySize > 1) {
            int totalWeight = getTotalWeight(jsonArray);

            // 没有权重时等概率随机
            if (totalWeight == 0) {
                return equipmentProbability(jsonArray);
            }

            int randomNumber = LHTool.randomNumber(totalWeight);
            int cumulativeWeight = 0;

            for (JsonElement jsonElement : jsonArray) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();

                if (jsonObject.has("weight")) {
                    cumulativeWeight += jsonObject.get("weight").getAsInt();
                }
                // An entry is returned once the draw, 0 to total - 1, is below the running sum.
                // Example: weights 74 and 89 give a total of 163; a draw of 100 passes 74 and
                // stops at 163, picking the second entry. An unweighted entry adds nothing, so it
                // is never returned.
                if (randomNumber < cumulativeWeight) {
                    return jsonObject;
                }
            }
            return null;
        }
        // A single-entry pool always returns that entry, whatever its weight.
        return jsonArray.get(jsonArraySize - 1).getAsJsonObject();
    }

    private static JsonObject equipmentProbability(JsonArray equipmentArray) {
        if (equipmentArray == null || equipmentArray.isEmpty()) return null;
        int index = equipmentArray.size();
        // nextInt(size) yields an index from 0 to size - 1.
        if (index > 1) {
            Random random = new Random();
            index = random.nextInt(index);
        } else {
            index = index - 1;
        }
        return equipmentArray.get(index).getAsJsonObject();
    }

    private static int getTotalWeight(JsonArray jsonArray) {
        int totalWeight = 0;
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("weight")) {
                totalWeight += jsonObject.get("weight").getAsInt();
            }
        }
        return totalWeight;
    }

}
