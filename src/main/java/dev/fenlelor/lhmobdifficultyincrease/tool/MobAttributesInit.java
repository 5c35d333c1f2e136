/*
 * Initialises a mob's difficulty scaling. It rolls the level through LHTool.initLevel and adds
 * level-scaled attribute modifiers. It then stores the level and the unscaled base values in the
 * MobLevel capability, and passes the level to MobEquipment and AiInit. LHTool.resetBug and
 * SyncResetBug later rebuild the bonuses from these stored values, so the formulas here and in
 * LHTool must stay in step.
 */
package dev.fenlelor.lhmobdifficultyincrease.tool;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobAttributesInit {
    /**
     * 初始化生物属性值
     * @param mob 生物
     */
    public static void initMobAttributes(Mob mob){
        int level = LHTool.initLevel(mob);

        // Current health is read before any modifier is added, so it is the unscaled value both
        // for the bonus and for the stored initHp.
        double initHp = mob.m_21223_();
        double initDamage ;
        double initArmor ;
        double initArmorToughness ;
        double initKnockbackResistance ;
        double initMovementSpeed ;

        //生命值
        if(mob.m_21051_(Attributes.f_22276_) != null && LHMobDifficultyConfig.COMMON.GROW_HP.get() > 0) {
            //生成属性值
            float levelHp = (float)(initHp * (level * LHMobDifficultyConfig.COMMON.GROW_HP.get()));
            //给与生物 生命上限
            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelHp, AttributeModifier.Operation.ADDITION);
            // Health is then set to the unscaled value plus the bonus, e.g. 20 + 10 = 30 at level
            // 10 with GROW_HP 0.05.
            Objects.requireNonNull(mob.m_21051_(Attributes.f_22276_)).m_22118_(attributeModifier);
            //当前生命值
            mob.m_21153_((float) (levelHp + initHp));
        }
        //攻击伤害
        initDamage = attributeGrow(level, mob, Attributes.f_22281_, LHMobDifficultyConfig.COMMON.GROW_Damage.get());
        //护甲值
        initArmor = attributeIncrease(level, mob,Attributes.f_22284_, LHMobDifficultyConfig.COMMON.INCREASE_ARMOR.get());
        //护甲韧性
        initArmorToughness = attributeIncrease(level, mob,Attributes.f_22285_, LHMobDifficultyConfig.COMMON.INCREASE_ARMOR_TOUGHNESS.get());
        //击退抗性
        initKnockbackResistance = attributeIncrease(level, mob,Attributes.f_22278_, LHMobDifficultyConfig.COMMON.INCREASE_KNOCKBACK_RESISTANCE.get());
        //移动速度
        initMovementSpeed = attributeGrow(level, mob,Attributes.f_22279_, LHMobDifficultyConfig.COMMON.GROW_MOVEMENT_SPEED.get());

        //该生物 属性 写入 属性能力
        Optional<MobLevel> optional = LHTool.mobLevel(mob);
        // Values are stored only when the capability is present; otherwise the modifiers still
        // apply, but no base values are kept for later rebuilds.
        if(optional.isPresent()){
            mob.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).ifPresent(mobLevel -> {
                mobLevel.setLevel(level);
                mobLevel.setInitHp(initHp);
                mobLevel.setInitDamage(initDamage);
                mobLevel.setInitArmor(initArmor);
                mobLevel.setInitArmorToughness(initArmorToughness);
                mobLevel.setInitKnockbackResistance(initKnockbackResistance);
                mobLevel.setInitMovementSpeed(initMovementSpeed);
            });
        }

        //初始化装备 分阶段
        MobEquipment.mobEquipmentStage(mob, level);
        //初始化生物AI 分阶段
        AiInit.init(mob, level);
    }

    private static double attributeGrow(int level, Mob mob, Attribute attribute, double grow){
        if(mob.m_21051_(attribute) != null&& grow > 0){
            double base = mob.m_21051_(attribute).m_22115_();
            // 如果是攻击力
            if(attribute.m_22087_().equals(Attributes.f_22281_.m_22087_())){
                // For the attribute paired with GROW_Damage, matched by m_22087_, the base is
                // raised to at least (level / BASE_ATTACK_DAMAGE_LEVEL) *
                // BASE_ATTACK_DAMAGE_VALUE, using integer division. Level 25, step 10 and value 2
                // give 4, so a base of 3 becomes 4. A step of 0 throws ArithmeticException.
                int increase = (level / LHMobDifficultyConfig.COMMON.BASE_ATTACK_DAMAGE_LEVEL.get()) * LHMobDifficultyConfig.COMMON.BASE_ATTACK_DAMAGE_VALUE.get();
                base = Double.max(base,increase);
            }

            double levelAttribute = base * (level * grow);

            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelAttribute, AttributeModifier.Operation.ADDITION);
            Objects.requireNonNull(mob.m_21051_(attribute)).m_22118_(attributeModifier);
            // Returns the possibly raised base, which becomes initDamage, so later rebuilds scale
            // from the raised value. Returns 0 when no modifier was added.
            return base;
        }
        return 0;
    }

    private static double attributeIncrease(int level,Mob mob, Attribute attribute, double increase){
        if(mob.m_21051_(attribute) != null&& increase > 0) {
            double base = mob.m_21051_(attribute).m_22115_();
            double levelAttribute = (level * increase);

            AttributeModifier attributeModifier = new AttributeModifier(UUID.randomUUID(), "", levelAttribute, AttributeModifier.Operation.ADDITION);
            Objects.requireNonNull(mob.m_21051_(attribute)).m_22118_(attributeModifier);
            // Returns the base read via m_22115_ for storage, even though the flat bonus does not
            // depend on it.
            return base;
        }
        return 0;
    }
}
