package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.Cyber;
import unnamed.Unit;
import unnamed.qj1;

/**
 * A lesson card (LessonsPageCardContent). Only one lesson is open at a time: tapping the open lesson
 * closes it and tapping another switches to it; clearing said keeps feedback from one lesson from
 * showing under another (selectLesson). An answer is right when its index is lesson.right: then the
 * lesson is marked done and the done map is read back from the store; a wrong answer records nothing
 * and quotes the right one (answerLesson).
 */
final class CyberPagesKt$LessonsPage$2$1 {
    public static Unit selectLesson(Cyber.Lesson lesson, qj1 open, qj1 said) {
        open.setValue(lesson.getId().equals(open.getValue()) ? "" : lesson.getId());
        said.setValue("");
        return Unit.INSTANCE;
    }

    public static Unit answerLesson(int i, Cyber.Lesson lesson, Context context, qj1 done, qj1 said) {
        if (i == lesson.getRight()) {
            CyberStore.INSTANCE.markDone(context, lesson.getId());
            done.setValue(CyberStore.INSTANCE.done(context));
            said.setValue(context.getString(R.string.cyber_lesson_right));
        } else {
            said.setValue(context.getString(R.string.cyber_lesson_wrong, lesson.getAnswers().get(lesson.getRight())));
        }
        return Unit.INSTANCE;
    }
}
