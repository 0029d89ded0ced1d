/*
 * Runs one beauty pass per video frame. On its first call, draw compiles the shader program. It
 * keeps an offscreen framebuffer whose colour texture matches the frame size, renders the input
 * texture through a full-screen quad into it, and returns that texture. The program, framebuffer,
 * texture and their size are instance state shared by draw and createFrameBuffer, so one instance
 * belongs to one GL context and its thread. If the shaders fail to build, draw returns the input
 * unchanged and tries the build again on the next frame.
 */
package com.brarerix.base.utils;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 视频会议的美颜滤镜：把一帧纹理用磨皮（周围采样平滑）+ 提亮的着色器画到自己的帧缓冲，返回新纹理。
 * 必须在持有 GL 上下文的线程调用。
 */
public class GPUImageBeautyFilter {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    /**
     * Samples a 5x5 neighbourhood, 24 neighbours plus the centre, and weights each neighbour by
     * how close its colour is. A neighbour whose RGB distance from the centre is 0.25 or more gets
     * weight 0, so edges are kept while similar tones blend. The weighted average is mixed with
     * the original by smoothLevel. It is then brightened by moving each channel toward 1 by
     * brightLevel: 0.5 becomes 0.5 + 0.5 * 0.08 = 0.54. Alpha is kept from the centre pixel.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 singleStepOffset;\n"
            + "uniform float smoothLevel;\n"
            + "uniform float brightLevel;\n"
            + "void main() {\n"
            + "    vec4 centralColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 sum = centralColor.rgb;\n"
            + "    float weight = 1.0;\n"
            + "    for (int i = -2; i <= 2; i++) {\n"
            + "        for (int j = -2; j <= 2; j++) {\n"
            + "            if (i == 0 && j == 0) continue;\n"
            + "            vec3 c = texture2D(inputImageTexture, textureCoordinate + singleStepOffset * vec2(float(i), float(j))).rgb;\n"
            + "            float w = 1.0 - min(distance(c, centralColor.rgb) * 4.0, 1.0);\n"
            + "            sum += c * w;\n"
            + "            weight += w;\n"
            + "        }\n"
            + "    }\n"
            + "    vec3 smoothColor = mix(centralColor.rgb, sum / weight, smoothLevel);\n"
            + "    smoothColor = smoothColor + (1.0 - smoothColor) * brightLevel;\n"
            + "    gl_FragColor = vec4(smoothColor, centralColor.a);\n"
            + "}\n";

    /**
     * Full-screen quad in clip space, with corners ordered bottom-left, bottom-right, top-left,
     * top-right for a four-vertex triangle strip.
     */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Maps each quad corner to the matching texture corner, so the frame is drawn without
     * flipping.
     */
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * 磨皮程度 0~1
     */
    private static final float SMOOTH_LEVEL = 0.6f;
    /**
     * 提亮程度 0~1
     */
    private static final float BRIGHT_LEVEL = 0.08f;

    /**
     * Direct native-order buffers, because glVertexAttribPointer reads client memory; their
     * position is reset to 0 before each use.
     */
    private final FloatBuffer cubeBuffer = floatBuffer(CUBE);
    private final FloatBuffer textureBuffer = floatBuffer(TEXTURE);

    /**
     * GL object names, where 0 means not created yet; frameWidth and frameHeight record the size
     * the target texture was allocated with.
     */
    private int program;
    private int frameBuffer;
    private int frameTexture;
    private int frameWidth;
    private int frameHeight;

    /**
     * 处理一帧
     *
     * @param textureId 输入的 2D 纹理
     * @return 处理后的纹理；着色器不可用时返回输入纹理
     */
    public int draw(int width, int height, int textureId) {
        if (program == 0) {
            program = createProgram();
            if (program == 0) {
                return textureId;
            }
        }
        // A change of frame size, for example from 640x480 to 1280x720, reallocates the target
        // texture. Without this, rendering into the old texture would crop or underfill the frame.
        if (frameBuffer == 0 || width != frameWidth || height != frameHeight) {
            createFrameBuffer(width, height);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);

        // Attribute locations are looked up by the names declared in VERTEX_SHADER, so renaming an
        // attribute there means renaming it here.
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(position);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);

        // Neighbour step in texture coordinates is two pixels per axis, so the 5x5 loop reaches
        // four pixels from the centre. For a 640-pixel-wide frame the step is 2 / 640 = 0.003125.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "singleStepOffset"), 2f / width, 2f / height);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "smoothLevel"), SMOOTH_LEVEL);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "brightLevel"), BRIGHT_LEVEL);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler is pointed at unit 0 to match the texture bound to GL_TEXTURE0 just above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);

        // Four vertices as a triangle strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes, texture and framebuffer are unbound so the caller's later drawing goes to
        // the default framebuffer and is not affected by this pass.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The returned texture is owned by this instance and is overwritten by the next draw, so
        // the caller must use it before calling again.
        return frameTexture;
    }

    /**
     * Deletes the previous framebuffer and texture before making new ones, so resizing does not
     * leave unused GL objects behind.
     */
    private void createFrameBuffer(int width, int height) {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{frameTexture}, 0);
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        frameTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
        // Allocates RGBA storage with no pixel data; it is filled only by rendering. Linear
        // filtering without mipmaps and edge clamping let GLES 2 sample it at any size, including
        // sizes that are not powers of two.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // The same ids array is reused for the framebuffer name, since the texture name is already
        // stored in frameTexture.
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * Returns 0 when a shader fails to compile or the link fails. After linking, the shaders are
     * deleted because the program keeps what it needs, and a program that failed to link is
     * deleted as well.
     */
    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Returns the compiled shader name, or 0 after deleting the shader if compilation fails.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Uses 4 bytes per float; the buffer is rewound to 0 after the put so reads start at the first
     * value.
     */
    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
