/*
 * An item that, used on a monster on the server, raises the mob's stored level to the value
 * LHTool.initLevel computes for it now, when that value is higher. After raising it, it re-runs
 * level-dependent setup, syncs the level to clients and consumes one item. A level that is not
 * higher changes nothing and keeps the item.
 */
package dev.fenlelor.lhmobdifficultyincrease.items;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.tool.AiInit;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import java.util.Optional;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SynchronizerLevelItem extends Item {
    public SynchronizerLevelItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
        ItemStack itemStack = playerIn.m_21120_(hand);
        // Hands back the held stack unchanged, so using the item without a target does nothing.
        return InteractionResultHolder.m_19098_(itemStack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only the server side acts; on the client, and for non-monster targets, the method falls
        // through to SUCCESS.
        if (!player.m_9236_().m_5776_() && target instanceof Mob mob && LHTool.isMonster(mob)) {
            Optional<MobLevel> optionalMobLevel = LHTool.mobLevel(mob);
            // A monster without the mob-level capability still reports SUCCESS, but nothing is
            // changed or consumed.
            if(optionalMobLevel.isEmpty()){
                return InteractionResult.SUCCESS;
            }
            int level = LHTool.initLevel(mob);
            // Only an increase applies: stored 10 with computed 15 sets 15 and uses one item,
            // while computed 8 leaves 10 and keeps the item.
            if(level > optionalMobLevel.get().getLevel()){
                // The capability is updated first, so the reset, AI setup and client sync that
                // follow all see the new level.
                optionalMobLevel.get().setLevel(level);
                LHTool.SyncResetBug(mob, optionalMobLevel.get(), level);
                AiInit.init(mob,level);
                LHTool.synchronizationMobClient(optionalMobLevel.get(), mob);
                stack.m_41774_(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
