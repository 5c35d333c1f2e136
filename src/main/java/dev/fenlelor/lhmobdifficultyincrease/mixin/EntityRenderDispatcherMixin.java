/*
 * Draws a floating level label above monster mobs after each entity render on the client. The
 * injected handler filters by config, the monster check, a 32-block distance and a positive level.
 * When the local player has difficulty data and the mod named by LHTool.linkageModId is loaded, it
 * picks a tier name and colour from the mob level minus the player's occupation level. Otherwise
 * the plain level label is drawn in white. The helper then sets up a camera-facing, scaled pose
 * above the entity and draws the text with a translucent background.
 */
package dev.fenlelor.lhmobdifficultyincrease.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.MobLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevel;
import dev.fenlelor.lhmobdifficultyincrease.capability.PlayerDifficultyLevelProvider;
import dev.fenlelor.lhmobdifficultyincrease.config.LHMobDifficultyConfig;
import dev.fenlelor.lhmobdifficultyincrease.tool.LHTool;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public class EntityRenderDispatcherMixin {
    /**
     * 渲染生物等级。
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void renderMobLevelLabel(Entity entity, double x, double y, double z,
                                     float yaw, float partialTick,
                                     PoseStack poseStack, MultiBufferSource buffer,
                                     int packedLight, CallbackInfo ci) {
        // Checked first so a disabled setting skips every later lookup for each rendered entity.
        if (!LHMobDifficultyConfig.COMMON.IS_SHOW_MOB_LEVEL.get()) {
            return;
        }

        if (!(entity instanceof Mob mob) || !LHTool.isMonster(mob)) {
            return;
        }

        // Monsters whose capability is absent on this side draw nothing.
        Optional<MobLevel> mobLevel = entity.getCapability(MobLevelProvider.MOB_LEVEL_CAPABILITY).resolve();
        if (mobLevel.isEmpty()) return;

        // 距离限制
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // No local player exists yet, for example before a world is joined, so there is nothing to
        // measure against.
        if (player == null) return;
        // Compared squared to avoid a square root: the 32-block limit becomes 1024.
        double distanceSq = player.m_20280_(entity);
        double maxDistance = 32;
        if (distanceSq > maxDistance * maxDistance) return;

        int level = mobLevel.get().getLevel();
        // Level 0 or below counts as unlevelled and shows no label.
        if (level <= 0) return;


        Component label = Component.m_237110_("jade.lhmobdifficultyincrease.tooltip",level);
        // Default white, kept when no tier applies or the tier block is skipped.
        int color = 16777215;
        Optional<PlayerDifficultyLevel> playerDifficultyLevelOptional = player.getCapability(PlayerDifficultyLevelProvider.PLAYER_DIFFICULTY_LEVEL_CAPABILITY).resolve();
        if(playerDifficultyLevelOptional.isPresent()
        && LHTool.isModExist(LHTool.linkageModId)){
            PlayerDifficultyLevel playerDifficultyLevel = playerDifficultyLevelOptional.get();
            int occupationLevel = playerDifficultyLevel.getOccupationLevel();

            // The lower bands are tested from most negative upward and the upper ones from highest
            // down, so each difference lands in one band; for example, level 120 against
            // occupation 10 gives 110, which fails 200 and 150 and becomes champion.
            if(level - occupationLevel < -50){
                color = 5832525;
                // Each tier prefixes its name and a dash to the original level text.
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.noob").m_130946_(" — ").m_7220_(label);
            } else if(level - occupationLevel < -30){
                color = 10092288;
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.weak").m_130946_(" — ").m_7220_(label);
            } else if(level - occupationLevel >= 200){
                color = 16716353;
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.apocalypse").m_130946_(" — ").m_7220_(label);
            } else if(level - occupationLevel >= 150){
                color = 16750848;
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.overlord").m_130946_(" — ").m_7220_(label);
            } else if(level - occupationLevel >= 100){
                color = 16514816;
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.champion").m_130946_(" — ").m_7220_(label);
            } else if(level - occupationLevel >= 50){
                color = 14483711;
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.elite").m_130946_(" — ").m_7220_(label);
            }else if(level - occupationLevel >= 25){
                color = 8388863;
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.powerful_enemy").m_130946_(" — ").m_7220_(label);
            } else {
                // Differences from -30 up to 24 land here and keep the white colour.
                label = Component.m_237115_("lhmobdifficultyincrease.mob.strength.average").m_130946_(" — ").m_7220_(label);
            }
        }
        mdk$renderLabel(poseStack,label,color,entity,buffer,packedLight,x,y,z);
    }

    @Unique
    private static void mdk$renderLabel(PoseStack stack, Component label, int color,
                                        Entity entity, MultiBufferSource buffer, int packedLight,
                                        double stackX, double stackY, double stackZ) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        // 名牌上方偏移（尽量高于原版名牌）
        float yOffset = entity.m_20206_() + 0.8f;
        if (entity.m_8077_()) {
            yOffset += 0.2f; // 给原名牌留空间
        }


        // This push is paired with the pop at the end; without the pop the transform would leak
        // into later renders.
        stack.m_85836_();
        stack.m_85837_(stackX, stackY, stackZ);
        // Order matters: move to the entity, lift by yOffset, rotate by the dispatcher's camera
        // orientation, then scale, so the lift is in world units.
        stack.m_252880_(0.0F, yOffset, 0.0F);
        stack.m_252781_(mc.m_91290_().m_253208_());
        // 0.025 shrinks font pixels to world size, and the negative X and Y flip the text so it
        // reads upright.
        stack.m_85841_(-0.025F, -0.025F, 0.025F);

        int width = font.m_92852_(label);
        // Starting at minus half the width centres the text: a 60-pixel label spans -30 to 30.
        float x = -width / 2.0F;
        float y = 0;

        // 背景颜色（带透明通道）
        float opacity = Minecraft.m_91087_().f_91066_.m_92141_(0.25F);
        // Opacity from 0 to 1 is scaled to 0 to 255 and shifted into the alpha byte; for example,
        // 0.25 gives 63 << 24, a black background at about a quarter alpha.
        int backgroundColor = (int) (opacity * 255.0F) << 24;

        // 渲染文字
        font.m_272077_(label, x, y, color, false,
                stack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, backgroundColor, packedLight);

        stack.m_85849_(); // 一定要释放
    }


}
