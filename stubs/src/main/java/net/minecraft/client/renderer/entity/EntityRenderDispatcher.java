// Plain stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type, and the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Font font;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(Font font) {
        this.font = font;
    }

    /** Makes the renderers from the providers registered through EntityRenderersEvent.RegisterRenderers. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, font);
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /**
     * This stays the identity rotation because nothing here updates it; Minecraft's dispatcher
     * sets it from the camera.
     */
    public Quaternionf m_253208_() {
        return cameraOrientation;
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yRot, float partialTick,
                                          PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer != null) {
            poseStack.m_85836_();
            poseStack.m_85837_(x, y, z);
            // Only the renderer's own render runs; Minecraft's dispatcher also draws shadows, fire
            // and hitboxes around the entity.
            renderer.render(entity, yRot, partialTick, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }
    }
}
