/*
 * Declares the mod's common configuration. A static initializer passes the Common constructor to
 * ForgeConfigSpec.Builder.configure, which runs it once and returns that Common instance paired
 * with the finished ForgeConfigSpec. The constructor defines the entries in order and groups them
 * with push/pop into the sections basis, attributes, additional, ai common, ai spider, ai wither
 * skeleton, ai piglin brute and entertainment. Each field is a typed value handle rather than a
 * plain number, so readers get the current setting from the handle, and ranged entries carry a
 * default plus inclusive lower and upper bounds.
 */
package dev.fenlelor.lhmobdifficultyincrease.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Spec and value holder are static finals, so they exist once per class load and are shared by
 * every reader of this configuration.
 */
public class LHMobDifficultyConfig {
    /**
     * Describes every key, comment, default and range; the handles in COMMON read from whatever
     * file this spec is loaded into.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    /**
     * Handles created against COMMON_SPEC; they are only meaningful together with that exact spec
     * instance.
     */
    public static final LHMobDifficultyConfig.Common COMMON;

    static
    {
        // configure runs the Common constructor against this builder and then builds the spec, so
        // both halves of the pair come from the same define calls; handles from a different
        // builder would not be tied to COMMON_SPEC.
        final Pair<Common, ForgeConfigSpec> commonSpecPair =new ForgeConfigSpec.Builder().configure(LHMobDifficultyConfig.Common::new);
        // In this pair the right side is the spec and the left side is the Common instance,
        // matching the Pair type arguments.
        COMMON_SPEC = commonSpecPair.getRight();
        COMMON = commonSpecPair.getLeft();
    }

    /**
     * Created only through the builder callback above; all fields are final and assigned exactly
     * once in the constructor.
     */
    public static class Common
    {
        /**
         * Field declaration order differs from definition order, and the file layout follows the
         * order of the define calls in the constructor, not this list.
         */
        public   final ForgeConfigSpec.IntValue BASE_KILL_QUANTITY;
        public   final ForgeConfigSpec.DoubleValue LEVEL_GROW_BASE_KILL_QUANTITY;

        public   final ForgeConfigSpec.DoubleValue OCCUPATION_LEVEL_CHASE_MAGNIFICATION;

        public   final ForgeConfigSpec.IntValue OVERPASS_KILL_ENHANCEMENT;
        public   final ForgeConfigSpec.DoubleValue DEATH_REDUCE_LEVEL;
        public   final ForgeConfigSpec.IntValue MAX_LEVEL;
        public   final ForgeConfigSpec.BooleanValue IS_DAY_LEVEL;
        public   final ForgeConfigSpec.IntValue DAY_LEVEL;
        public   final ForgeConfigSpec.DoubleValue GROW_HP;
        public   final ForgeConfigSpec.DoubleValue GROW_Damage;
        public   final ForgeConfigSpec.DoubleValue INCREASE_ARMOR;
        public   final ForgeConfigSpec.DoubleValue INCREASE_ARMOR_TOUGHNESS;

        public  final ForgeConfigSpec.DoubleValue INCREASE_KNOCKBACK_RESISTANCE;
        public   final ForgeConfigSpec.DoubleValue GROW_MOVEMENT_SPEED;
        public   final ForgeConfigSpec.DoubleValue GROW_EXPERIENCE;
        public   final ForgeConfigSpec.BooleanValue IS_EQUIPMENT;
        public   final ForgeConfigSpec.BooleanValue IS_ENCHANTMENT;
        public   final ForgeConfigSpec.BooleanValue IS_AI;
        public   final ForgeConfigSpec.IntValue THROW_PEARL_LEVEL;
        public   final ForgeConfigSpec.IntValue THROW_PEARL_PROBABILITY;
        public   final ForgeConfigSpec.IntValue LEVEL_PEARL_NUMBER;

        public   final ForgeConfigSpec.IntValue PEARL_NUMBER;

        public   final ForgeConfigSpec.IntValue THROW_HOOK_LEVEL;
        public   final ForgeConfigSpec.IntValue THROW_HOOK_PROBABILITY;

        public   final ForgeConfigSpec.IntValue THROW_HOOK_STEAL_PROBABILITY;

        public   final ForgeConfigSpec.BooleanValue IS_JUMP_EMPTY_BLOCK_NUMBER;
        public   final ForgeConfigSpec.IntValue JUMP_EMPTY_BLOCK_NUMBER;
        public   final ForgeConfigSpec.BooleanValue IS_ACTIVE_LADDER;

        public   final ForgeConfigSpec.BooleanValue IS_CREEPER_BLAST_FLY;
        public   final ForgeConfigSpec.IntValue CREEPER_LEVEL_HURT_AND_RANGE;
        public   final ForgeConfigSpec.BooleanValue IS_CREEPER_BLAST_BLOCK;
        public   final ForgeConfigSpec.BooleanValue IS_FISHING_DROWNED;
        public   final ForgeConfigSpec.IntValue FISHING_DROWNED_PROBABILITY;
        public   final ForgeConfigSpec.BooleanValue IS_ZOMBIE_ATTACK_POISON;
        public   final ForgeConfigSpec.IntValue ZOMBIE_ATTACK_POISON_PROBABILITY;
        public   final ForgeConfigSpec.IntValue ZOMBIE_ATTACK_POISON_LEVEL;
        public   final ForgeConfigSpec.IntValue ZOMBIE_ATTACK_POISON_TIME;


        public   final ForgeConfigSpec.BooleanValue IS_SPITTING_SILK_MISS_GENERATE_COBWEB;

        public   final ForgeConfigSpec.BooleanValue IS_SPITTING_SILK_HIT_DECELERATION;

        public   final ForgeConfigSpec.BooleanValue IS_SPITTING_SILK_HIT_GENERATE_COBWEB;
        public   final ForgeConfigSpec.IntValue SPITTING_SILK_LEVEL;
        public   final ForgeConfigSpec.IntValue SPITTING_SILK_PROBABILITY;
        public   final ForgeConfigSpec.IntValue SPITTING_SILK_COOLING_TIME;
        public   final ForgeConfigSpec.IntValue LEVEL_SPITTING_SILK_COOLING_TIME;
        public   final ForgeConfigSpec.IntValue SPITTING_SILK_THREE_ROWS_LEVEL;
        public   final ForgeConfigSpec.IntValue SPITTING_SILK_THREE_ROWS_COOLING_TIME;
        public   final ForgeConfigSpec.IntValue LEVEL_SPITTING_SILK_THREE_ROWS_COOLING_TIME;
        public   final ForgeConfigSpec.IntValue WITHER_SKELETON_SKULL_LEVEL;
        public   final ForgeConfigSpec.IntValue WITHER_SKELETON_SKULL_PROBABILITY;
        public   final ForgeConfigSpec.IntValue WITHER_SKELETON_SKULL_COOLING_TIME;
        public   final ForgeConfigSpec.IntValue LEVEL_WITHER_SKELETON_SKULL_COOLING_TIME;
        public   final ForgeConfigSpec.IntValue WITHER_SKELETON_TELEPORT_LEVEL;
        public   final ForgeConfigSpec.IntValue WITHER_SKELETON_TELEPORT_PROBABILITY;
        public  final ForgeConfigSpec.IntValue WITHER_SKELETON_TELEPORT_COOLING_TIME;
        public  final ForgeConfigSpec.IntValue LEVEL_WITHER_SKELETON_TELEPORT_COOLING_TIME;

        public  final ForgeConfigSpec.BooleanValue IS_PIGLIN_BRUTE_JUMP_HIGH;
        /**
         * Unlike its neighbours this field is lowercase and shares its name with its key; the
         * matching on/off switch is IS_PIGLIN_BRUTE_JUMP_HIGH.
         */
        public  final ForgeConfigSpec.IntValue piglin_brute_jump_high;

        public  final ForgeConfigSpec.IntValue BASE_ATTACK_DAMAGE_LEVEL;
        public  final ForgeConfigSpec.IntValue BASE_ATTACK_DAMAGE_VALUE;


        public  final ForgeConfigSpec.BooleanValue IS_SHOW_MOB_LEVEL;




        /**
         * Each push opens a named section and the matching pop closes it; leaving out a pop would
         * nest every later entry inside that section. Entries are found in the file by their key
         * strings, not field names, so changing a key string means values saved under the old key
         * are no longer read.
         */
        public Common(ForgeConfigSpec.Builder builder)
        {

            builder.push("basis");
            BASE_KILL_QUANTITY = builder
                    .comment("The base number of enemies killed required to increase the difficulty level.")
                    .defineInRange("base_kill_quantity",20,1, Integer.MAX_VALUE);
            LEVEL_GROW_BASE_KILL_QUANTITY = builder
                    .comment("The required number of enemies killed increases by a percentage for each level the difficulty level is raised.")
                    .defineInRange("level_grow_base_kill_quantity",0.02,0, 1);
            OCCUPATION_LEVEL_CHASE_MAGNIFICATION = builder
                    .comment("This is an attribute tied to the LH Miracle Road mod: when the difficulty " +
                            "level is 10 ranks lower than the player's class level, the difficulty multiplier is increased by 10%.")
                    .defineInRange("occupation_level_chase_magnification",0.1,0, 1);
            OVERPASS_KILL_ENHANCEMENT = builder
                    .comment("Levels surpassed per kill to raise the difficulty rank by 1; the default of 20 means each kill that is 20 levels higher increases the difficulty rank by 1.")
                    .defineInRange("overpass_kill_enhancement",20,1, 100);

            DEATH_REDUCE_LEVEL = builder
                    .comment("When a player dies, the difficulty level decreases by a percentage.")
                    .defineInRange("death_reduce_level",0.20,0, 1);

            MAX_LEVEL = builder
                    .comment("Max difficulty level.")
                    .defineInRange("max_level",300,0, Integer.MAX_VALUE);

            IS_DAY_LEVEL = builder
                    .comment("Allow difficulty level to increase every day.")
                    .define("is_day_level",true);
            DAY_LEVEL = builder
                    .comment("Difficulty level increased per day.")
                    .defineInRange("day_level",1,0, Integer.MAX_VALUE);


            // Defined inside basis although its fields are declared near the end of the class;
            // both this and the growth value accept 0 as a minimum.
            BASE_ATTACK_DAMAGE_LEVEL = builder
                    .comment("How many levels does it take to increase basic attack power each time")
                    .defineInRange("base_attack_damage_level",25,0, Integer.MAX_VALUE);
            BASE_ATTACK_DAMAGE_VALUE = builder
                    .comment("Growth base")
                    .defineInRange("base_attack_damage_value",1,0, Integer.MAX_VALUE);


            // Last entry of basis, so it is written in that section just before the pop.
            IS_SHOW_MOB_LEVEL = builder
                    .comment("Show creature level above their heads?")
                    .define("is_show_mob_level",true);
            builder.pop();

            // Per-level mob stat growth: HP, damage and experience accept up to 10, while armor,
            // toughness, knockback resistance and movement speed are capped at 1.
            builder.push("attributes");
            GROW_HP = builder
                    .comment("Set the HP increase per level for the mob, based on a percentage increase from the base HP.")
                    .defineInRange("grow_hp",0.018,0, 10);
            // The key is "grow_damage" even though the field is spelled GROW_Damage.
            GROW_Damage = builder
                    .comment("Set the damage increase per level for the mob, based on a percentage increase from the base damage.")
                    .defineInRange("grow_damage",0.0075,0, 10);
            INCREASE_ARMOR = builder
                    .comment("Set the armor value increase per level for the mob.")
                    .defineInRange("increase_armor",0.05,0, 1);
            INCREASE_ARMOR_TOUGHNESS = builder
                    .comment("Set the armor toughness increase per level for the mob.")
                    .defineInRange("increase_armorToughness",0.015,0, 1);

            INCREASE_KNOCKBACK_RESISTANCE = builder
                    .comment("Set the knockback resistance increase per level for the mob.")
                    .defineInRange("increase_knockBackResistance",0.002,0, 1);
            GROW_MOVEMENT_SPEED = builder
                    .comment("Set the movement speed increase per level for the mob, based on a percentage increase from the base movement speed.")
                    .defineInRange("grow_movementSpeed",0.002,0,1);
            GROW_EXPERIENCE = builder
                    .comment("Set the experience increase per level for the mob, based on a percentage increase from the base experience.")
                    .defineInRange("grow_experience",0.03,0, 10);
            builder.pop();



            // Three on/off switches, each defaulting to true.
            builder.push("additional");
            IS_EQUIPMENT = builder
                    .comment("Allow equipment generation")
                    .define("is_equipment",true);
            IS_ENCHANTMENT = builder
                    .comment("Allow equipment enchantment")
                    .define("is_enchantment",true);
            IS_AI = builder
                    .comment("Allow mob enhance ai")
                    .define("is_ai",true);
            builder.pop();

            // In this section probabilities use a 0 to 100 scale and the level entries accept any
            // value from 0 up.
            builder.push("ai common");
            THROW_PEARL_LEVEL = builder
                    .comment("Minimum level required for zombies or skeletons to throw ender pearls.")
                    .defineInRange("throw_pearl_level",30,0, Integer.MAX_VALUE);
            THROW_PEARL_PROBABILITY = builder
                    .comment("Probability of acquiring the ability to throw ender pearls.")
                    .defineInRange("throw_pearl_probability",15,0,100);
            PEARL_NUMBER= builder
                    .comment("Base number of ender pearls.")
                    .defineInRange("pearl_number",2,1,16);
            LEVEL_PEARL_NUMBER = builder
                    .comment("Number of difficulty levels required to increase the number of ender pearls by one.")
                    .defineInRange("level_pearl_number",20,1, Integer.MAX_VALUE);
            THROW_HOOK_LEVEL = builder
                    .comment("Minimum level required for zombies or skeletons to use fishing rods.")
                    .defineInRange("throw_hook_level",30,0, Integer.MAX_VALUE);
            THROW_HOOK_PROBABILITY = builder
                    .comment("Probability of acquiring the ability to use fishing rods.")
                    .defineInRange("throw_hook_probability",15,0,100);
            THROW_HOOK_STEAL_PROBABILITY = builder
                    .comment("Probability of mobs using fishing rods to steal items from players when wielding bows, crossbows, or tridents in their main hand.")
                    .defineInRange("throw_hook_steal_probability",25,0,100);
            IS_JUMP_EMPTY_BLOCK_NUMBER = builder
                    .comment("Allow jump of air block")
                    .define("is_jump_empty_block_number",true);
            JUMP_EMPTY_BLOCK_NUMBER = builder
                    .comment("The allowed number of air blocks to jump over.")
                    .defineInRange("jump_empty_block_number",2,1,5);
            IS_ACTIVE_LADDER = builder
                    .comment("Allowed active ladder climbing.")
                    .define("is_active_ladder",true);
            builder.pop();


            // Three cobweb and slow toggles, then level, chance and cooldown entries for
            // single-shot spitting and for the three-row variant.
            builder.push("ai spider");
            IS_SPITTING_SILK_MISS_GENERATE_COBWEB = builder
                    .comment("Allow cobwebs to generate when spider shots miss.")
                    .define("is_spitting_silk_miss_generate_cobweb",true);
            IS_SPITTING_SILK_HIT_DECELERATION = builder
                    .comment("Allow slow effect when spider shots hit (default 50%).")
                    .define("is_spitting_silk_hit_deceleration",true);
            IS_SPITTING_SILK_HIT_GENERATE_COBWEB = builder
                    .comment("Allow cobwebs to generate when spider shots hit (default 50%).")
                    .define("is_spitting_silk_hit_generate_cobweb",true);
            SPITTING_SILK_LEVEL = builder
                    .comment("Level required for spiders to spit silk.")
                    .defineInRange("spitting_silk_level",30,0, Integer.MAX_VALUE);
            SPITTING_SILK_PROBABILITY = builder
                    .comment("Probability of spiders obtaining silk spitting ability.")
                    .defineInRange("spitting_silk_probability",20,0,100);
            SPITTING_SILK_COOLING_TIME = builder
                    .comment("Base cooldown for silk spitting.")
                    .defineInRange("spitting_silk_cooling_time",6,1, 20);
            LEVEL_SPITTING_SILK_COOLING_TIME = builder
                    .comment("Every how many difficulty levels decrease the cooldown for silk spitting by 1 second.")
                    .defineInRange("level_spitting_silk_cooling_time",25,1, Integer.MAX_VALUE);
            SPITTING_SILK_THREE_ROWS_LEVEL = builder
                    .comment("Level required for spiders to spit triple rows of silk at a longer distance.")
                    .defineInRange("spitting_silk_three_rows_level",50,0, Integer.MAX_VALUE);
            SPITTING_SILK_THREE_ROWS_COOLING_TIME = builder
                    .comment("Cooldown time for spitting triple rows of silk.")
                    .defineInRange("spitting_silk_three_rows_cooling_time",12,1, 20);
            LEVEL_SPITTING_SILK_THREE_ROWS_COOLING_TIME = builder
                    .comment("Every how many difficulty levels decrease the cooldown for spitting triple rows of silk by 1 second.")
                    .defineInRange("level_spitting_silk_three_rows_cooling_time",30,1, Integer.MAX_VALUE);
            builder.pop();

            // Skull and teleport abilities, each with a required level, a 0 to 100 chance, a base
            // cooldown and a levels-per-step value.
            builder.push("ai wither skeleton");
            WITHER_SKELETON_SKULL_LEVEL = builder
                    .comment("Level required for wither skeleton to summon wither skull.")
                    .defineInRange("wither_skeleton_skull_level",30,0, Integer.MAX_VALUE);
            WITHER_SKELETON_SKULL_PROBABILITY = builder
                    .comment("Probability of wither skeleton summoning wither skull.")
                    .defineInRange("wither_skeleton_skull_probability",20,0,100);
            WITHER_SKELETON_SKULL_COOLING_TIME = builder
                    .comment("Base cooldown for summoning wither skull.")
                    .defineInRange("wither_skeleton_skull_cooling_time",6,1, 20);
            LEVEL_WITHER_SKELETON_SKULL_COOLING_TIME= builder
                    .comment("Every how many difficulty levels decrease the cooldown for summoning wither skull by 1 second.")
                    .defineInRange("level_wither_skeleton_skull_cooling_time",30,1, Integer.MAX_VALUE);
            WITHER_SKELETON_TELEPORT_LEVEL = builder
                    .comment("Level required for melee wither skeletons to obtain teleportation ability.")
                    .defineInRange("wither_skeleton_teleport_level",50,0, Integer.MAX_VALUE);
            WITHER_SKELETON_TELEPORT_PROBABILITY = builder
                    .comment("Probability of melee wither skeletons obtaining teleportation ability.")
                    .defineInRange("wither_skeleton_teleport_probability",10,0,100);
            WITHER_SKELETON_TELEPORT_COOLING_TIME = builder
                    .comment("Base cooldown for teleportation ability.")
                    .defineInRange("wither_skeleton_teleport_cooling_time",20,1, 20);
            LEVEL_WITHER_SKELETON_TELEPORT_COOLING_TIME= builder
                    .comment("Every how many difficulty levels decrease the cooldown for teleportation ability by 1 second.")
                    .defineInRange("level_wither_skeleton_teleport_cooling_time",30,1, Integer.MAX_VALUE);
            builder.pop();


            // A toggle plus a jump height bounded 1 to 10 with a default of 5.
            builder.push("ai piglin brute");
            IS_PIGLIN_BRUTE_JUMP_HIGH = builder
                    .comment("piglin brute gain jumping ability.")
                    .define("is_piglin_brute_jump_high",true);
            piglin_brute_jump_high = builder
                    .comment("Jump height of piglin brute (in blocks).")
                    .defineInRange("piglin_brute_jump_high",5,1, 10);
            builder.pop();


            // Zombie poison, creeper explosion and fishing-drowned entries, all of whose toggles
            // default to true.
            builder.push("entertainment");
            IS_ZOMBIE_ATTACK_POISON = builder
                    .comment("Allow zombies to inflict poison effect.")
                    .define("is_zombie_attack_poison",true);
            ZOMBIE_ATTACK_POISON_PROBABILITY = builder
                    .comment("Probability of zombies inflicting poison effect.")
                    .defineInRange("zombie_attack_poison_probability",25,0,100);
            ZOMBIE_ATTACK_POISON_LEVEL = builder
                    .comment("Poison level.")
                    .defineInRange("zombie_attack_poison_level",1,1, 5);
            ZOMBIE_ATTACK_POISON_TIME = builder
                    .comment("Duration of poison effect.")
                    .defineInRange("zombie_attack_poison_time",10,1, 60);
            IS_CREEPER_BLAST_FLY = builder
                    .comment("Creeper explosion allows entity flying.")
                    .define("is_creeper_blast_fly",true);
            IS_CREEPER_BLAST_BLOCK = builder
                    .comment("Creeper explosion allows block destruction.")
                    .define("is_creeper_blast_block",true);
            CREEPER_LEVEL_HURT_AND_RANGE = builder
                    .comment("Every how many difficulty levels Creeper explosion damage and range increase by 1 level.")
                    .defineInRange("creeper_level_hurt_and_range",50,1, Integer.MAX_VALUE);
            IS_FISHING_DROWNED = builder
                    .comment("Allow players to encounter DROWNED when fishing.")
                    .define("is_fishing_drowned",true);
            FISHING_DROWNED_PROBABILITY = builder
                    .comment("Probability of encountering DROWNED when fishing.")
                    .defineInRange("fishing_drowned_probability",1,0,100);
            // Closes the last section; at this point every final field has been assigned, which
            // Java requires before the constructor can complete.
            builder.pop();

        }
    }
}
