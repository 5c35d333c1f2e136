// Plain stand-in for Minecraft's fishing bobber: reeled in, it brings up its catch for the player.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Projectile {
    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    public FishingHook(Player player, Level level) {
        this(EntityType.FISHING_BOBBER, level);
        m_5602_(player);
        m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_());
    }

    @Override
    protected void m_8097_() {
    }

    public Player m_37168_() {
        return m_19749_() instanceof Player player ? player : null;
    }

    /** Reels the hook in with a catch of one cod; a cancelled ItemFishedEvent keeps the catch away. */
    public void retrieve() {
        Player player = m_37168_();
        if (player == null || m_9236_().f_46443_) return;
        List<ItemStack> catches = List.of(new ItemStack(Items.COD));
        ItemFishedEvent event = new ItemFishedEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        if (!event.isCanceled()) {
            for (ItemStack stack : catches) {
                m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack, 0, 0, 0));
            }
        }
        m_146870_();
    }
}
