/*
 * Captures an int, a subject, a holder and two callbacks, and on a no-argument invoke forwards
 * them to one of three static handlers chosen by mode. The five-argument constructor fixes mode 2
 * for lesson answers, while the six-argument one takes its mode from the caller.
 */
package com.tallavik.app.ui;

import android.content.Context;

import com.tallavik.app.shield.Cyber;

import unnamed.dq0;
import unnamed.qj1;
import unnamed.ri1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class IncidentLessonAction implements dq0 {
    public final int mode;
    public final int count;
    public final Object subject;
    public final Object holder;
    public final qj1 first;
    public final qj1 second;

    public IncidentLessonAction(int count, Cyber.Lesson lesson, Context context, qj1 first, qj1 second) {
        // Mode 2 reads subject as a Cyber.Lesson and holder as a Context, which matches the
        // parameters stored here.
        this.mode = 2;
        this.count = count;
        this.subject = lesson;
        this.holder = context;
        this.first = first;
        this.second = second;
    }

    public IncidentLessonAction(Object subject, int count, qj1 first, qj1 second, qj1 holder, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.count = count;
        this.first = first;
        this.second = second;
        // Holder is stored from a qj1 parameter, but mode 1 casts it to ri1, so for that mode the
        // object passed must be of both types.
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        // Mode 0 casts subject to String and mode 1 casts it to Context; any mode above 1 takes
        // the lesson-answer path.
        switch (mode) {
            case 0: return ApplyKt$LicenceApply$4$1$4.selectPlan((String) subject, count, first, second, (qj1) holder);
            case 1: return CyberPagesKt$IncidentsPage$8$2.confirmRemove((Context) subject, count, first, second, (ri1) holder);
            default: return CyberPagesKt$LessonsPage$2$1.answerLesson(count, (Cyber.Lesson) subject, (Context) holder, first, second);
        }
    }
}
