package app.theme;

import f2.r0_2;

import i0.p2_2;

import k2.q_2;

import q3.u_2;

/**
 * Six text styles sized 28, 22, 17, 16, 14 and 14 in declaration order. Headline and title share
 * one weight; only display and label set a u_2.r value and use mask 16777081.
 */
public abstract class FireTypography {
    public static final p2_2 typography;

    static {
        q_2.Companion.getClass();
        q_2 displayWeight = q_2.f;
        r0_2 displayStyle = new r0_2(0L, u_2.s(28), displayWeight, u_2.r(-0.5d), 0, 0L, 16777081);
        q_2 headlineWeight = q_2.e;
        long headlineSize = u_2.s(22);
        r0_2 headlineStyle = new r0_2(0L, headlineSize, headlineWeight, 0L, 0, 0L, 16777209);
        long titleSize = u_2.s(17);
        r0_2 titleStyle = new r0_2(0L, titleSize, headlineWeight, 0L, 0, 0L, 16777209);
        q_2 bodyWeight = q_2.c;
        r0_2 bodyStyle = new r0_2(0L, u_2.s(16), bodyWeight, 0L, 0, 0L, 16777209);
        r0_2 bodySmallStyle = new r0_2(0L, u_2.s(14), bodyWeight, 0L, 0, 0L, 16777209);
        r0_2 labelStyle = new r0_2(0L, u_2.s(14), q_2.d, u_2.r(0.2d), 0, 0L, 16777081);
        typography = new p2_2(displayStyle, headlineStyle, titleStyle, bodyStyle, bodySmallStyle, labelStyle, 26927);
    }
}
