/*
 * Draws the trajectory that ClientTrackerHandler computed, in world space, after translucent
 * blocks. It draws a fading line through the simulated points with small arrowheads along it, and
 * a circle with a cross where the path hits something. The pose stack is shifted by the negative
 * camera position so the points can stay in world coordinates. Blend, cull and depth-write state
 * is changed before drawing and restored afterwards. Each helper begins and ends its own batch on
 * the shared Tesselator, so the helpers must run one after another.
 */
package com.ixvibex.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.ixvibex.config.TrackerConfig;
import com.ixvibex.physics.ThrowableProperties;
import com.ixvibex.physics.TrajectoryResult;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

public class ClientTrajectoryRenderer {

    /**
     * The circle is made of this many straight pieces; the loop emits one more vertex so the strip
     * closes.
     */
    private static final int CIRCLE_SEGMENTS = 36;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Handling a single stage draws the path once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        TrajectoryResult trajectory = ClientTrackerHandler.getCurrentTrajectory();
        if (trajectory == null || !ClientTrackerHandler.isPreviewVisible()) return;

        List<Vec3> points = trajectory.getPoints();
        // A line strip needs at least two points.
        if (points == null || points.size() < 2) return;

        Camera camera = event.getCamera();
        Vec3 camPos = camera.m_90583_();
        PoseStack poseStack = event.getPoseStack();

        ThrowableProperties props = trajectory.getProperties();
        float r = props.getColorR();
        float g = props.getColorG();
        float b = props.getColorB();

        poseStack.m_85836_();
        // Translating by minus the camera position makes the world-coordinate points
        // camera-relative; the push above and the pop at the end keep this shift out of later
        // rendering.
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // With depth writes off, the translucent lines do not block each other.
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();

        // The arrows follow the same showLine option as the line.
        if (TrackerConfig.CLIENT.showLine.get()) {
            renderTrajectoryLine(tesselator, matrix, points, r, g, b);
            renderDirectionArrows(tesselator, matrix, points, r, g, b);
        }

        if (trajectory.hasHit() && TrackerConfig.CLIENT.showImpactCircle.get()) {
            renderImpactCircle(tesselator, matrix, trajectory, r, g, b);
        }

        // Restores the state changed above; without this, blending would stay on and culling off
        // for the rest of the frame.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    private static void renderTrajectoryLine(Tesselator tesselator, Matrix4f matrix,
                                              List<Vec3> points, float r, float g, float b) {
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);

        int total = points.size();
        for (int i = 0; i < total; i++) {
            Vec3 pt = points.get(i);
            // Alpha rises from 0.45 at the first point toward 1.0; with 20 points the last gets
            // 0.45 + 0.55 * 19/20 ≈ 0.97, because i never reaches total.
            float alpha = 0.45f + 0.55f * ((float) i / total);
            buffer.m_252986_(matrix, (float) pt.f_82479_, (float) pt.f_82480_, (float) pt.f_82481_)
                    .m_85950_(r, g, b, alpha).m_5752_();
        }
        tesselator.m_85914_();
    }

    private static void renderDirectionArrows(Tesselator tesselator, Matrix4f matrix,
                                               List<Vec3> points, float r, float g, float b) {
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);

        // An arrow goes every fifth of the path, but at least every 4 points; 50 points gives
        // arrows at 10, 20, 30 and 40, and 12 points gives them at 4 and 8.
        int stepInterval = Math.max(4, points.size() / 5);

        // Stops before the last index because each arrow also reads point i + 1.
        for (int i = stepInterval; i < points.size() - 1; i += stepInterval) {
            Vec3 p1 = points.get(i);
            Vec3 p2 = points.get(i + 1);
            Vec3 dir = p2.m_82546_(p1).m_82541_();

            // For a near-vertical dir the cross product with the Y axis would be near zero, so the
            // X axis is used instead.
            Vec3 up = Math.abs(dir.f_82480_) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            // Each wing is offset 0.18 blocks sideways, perpendicular to dir.
            Vec3 right = dir.m_82537_(up).m_82541_().m_82490_(0.18);

            // The wings sit 0.35 blocks back along the path from the tip p2, forming a V that
            // points forward.
            Vec3 arrowBack = p2.m_82546_(dir.m_82490_(0.35));
            Vec3 wing1 = arrowBack.m_82549_(right);
            Vec3 wing2 = arrowBack.m_82546_(right);

            // DEBUG_LINES takes vertex pairs: tip to wing1, then tip to wing2.
            buffer.m_252986_(matrix, (float) p2.f_82479_, (float) p2.f_82480_, (float) p2.f_82481_).m_85950_(r, g, b, 0.9f).m_5752_();
            buffer.m_252986_(matrix, (float) wing1.f_82479_, (float) wing1.f_82480_, (float) wing1.f_82481_).m_85950_(r, g, b, 0.9f).m_5752_();
            buffer.m_252986_(matrix, (float) p2.f_82479_, (float) p2.f_82480_, (float) p2.f_82481_).m_85950_(r, g, b, 0.9f).m_5752_();
            buffer.m_252986_(matrix, (float) wing2.f_82479_, (float) wing2.f_82480_, (float) wing2.f_82481_).m_85950_(r, g, b, 0.9f).m_5752_();
        }
        tesselator.m_85914_();
    }

    private static void renderImpactCircle(Tesselator tesselator, Matrix4f matrix,
                                            TrajectoryResult trajectory, float r, float g, float b) {
        Vec3 hitPos = trajectory.getHitPos();
        Direction normal = trajectory.getHitDirection();
        // A floor of 0.4 keeps the ring visible for small-radius throwables.
        float radius = Math.max(0.4f, trajectory.getProperties().getRadius());

        // Lifting the centre 0.02 blocks off the hit face along its normal keeps the ring from
        // flickering against the block surface.
        Vec3 center = hitPos.m_82520_(normal.m_122429_() * 0.02, normal.m_122430_() * 0.02, normal.m_122431_() * 0.02);

        Vec3 uAxis, vAxis;
        // Picks two axes that lie in the hit face: a Y-facing face uses X and Z, an X-facing face
        // uses Y and Z, and a Z-facing face uses X and Y.
        if (Math.abs(normal.m_122430_()) > 0.5) {
            uAxis = new Vec3(1, 0, 0); vAxis = new Vec3(0, 0, 1);
        } else if (Math.abs(normal.m_122429_()) > 0.5) {
            uAxis = new Vec3(0, 1, 0); vAxis = new Vec3(0, 0, 1);
        } else {
            uAxis = new Vec3(1, 0, 0); vAxis = new Vec3(0, 1, 0);
        }

        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);

        // The inclusive bound gives 37 vertices, and the last one, at 2π, meets the first.
        for (int i = 0; i <= CIRCLE_SEGMENTS; i++) {
            double angle = 2 * Math.PI * i / CIRCLE_SEGMENTS;
            double cos = Math.cos(angle) * radius;
            double sin = Math.sin(angle) * radius;
            Vec3 pos = center.m_82549_(uAxis.m_82490_(cos)).m_82549_(vAxis.m_82490_(sin));
            buffer.m_252986_(matrix, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_).m_85950_(r, g, b, 0.85f).m_5752_();
        }
        tesselator.m_85914_();

        // The same buffer is begun again after the strip was ended, to draw the cross as a second
        // batch of two white line pairs.
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        // The arms are half the radius, capped at 0.4: the 0.4 minimum radius gives 0.2, and any
        // radius of 0.8 or more gives 0.4.
        double crossSize = Math.min(radius * 0.5, 0.4);
        Vec3 crossU1 = center.m_82549_(uAxis.m_82490_(crossSize));
        Vec3 crossU2 = center.m_82546_(uAxis.m_82490_(crossSize));
        Vec3 crossV1 = center.m_82549_(vAxis.m_82490_(crossSize));
        Vec3 crossV2 = center.m_82546_(vAxis.m_82490_(crossSize));

        buffer.m_252986_(matrix, (float) crossU1.f_82479_, (float) crossU1.f_82480_, (float) crossU1.f_82481_).m_85950_(1, 1, 1, 0.9f).m_5752_();
        buffer.m_252986_(matrix, (float) crossU2.f_82479_, (float) crossU2.f_82480_, (float) crossU2.f_82481_).m_85950_(1, 1, 1, 0.9f).m_5752_();
        buffer.m_252986_(matrix, (float) crossV1.f_82479_, (float) crossV1.f_82480_, (float) crossV1.f_82481_).m_85950_(1, 1, 1, 0.9f).m_5752_();
        buffer.m_252986_(matrix, (float) crossV2.f_82479_, (float) crossV2.f_82480_, (float) crossV2.f_82481_).m_85950_(1, 1, 1, 0.9f).m_5752_();
        tesselator.m_85914_();
    }
}
