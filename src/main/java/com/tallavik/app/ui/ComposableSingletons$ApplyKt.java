/*
 * Keeps the apply labels as shared composable singletons. The static initializer wraps each
 * stateless text lambda's INSTANCE in a ComposableLambdaImpl exactly once and stores it in a
 * static field, and the getters hand these wrappers out through INSTANCE. Fields typed Function3
 * hold the row-scoped button labels, and fields typed ComposeLambda hold the no-argument labels,
 * so one wrapper class fills both shapes. Field numbers do not follow class numbers: lambda_2
 * through lambda_6 come from $5 through $9, lambda_7 from $10, and lambda_10 through lambda_12
 * from $2 through $4.
 */
package com.tallavik.app.ui;

import unnamed.ComposableLambdaImpl;
import unnamed.ComposeLambda;
import unnamed.Function3;

public final class ComposableSingletons$ApplyKt {
   /**
    * This is created before the static block runs. The class still finishes initializing before
    * outside code can reach INSTANCE, so callers of the getters see the filled fields.
    */
   public static final ComposableSingletons$ApplyKt INSTANCE = new ComposableSingletons$ApplyKt();
   /**
    * Public and not final, so each field holds whatever was last assigned; the static block
    * assigns all twelve once, at class initialization.
    */
   public static Function3 lambda_1;
   public static ComposeLambda lambda_2;
   public static ComposeLambda lambda_3;
   public static ComposeLambda lambda_4;
   public static ComposeLambda lambda_5;
   public static ComposeLambda lambda_6;
   public static ComposeLambda lambda_7;
   public static Function3 lambda_8;
   public static Function3 lambda_9;
   public static ComposeLambda lambda_10;
   public static Function3 lambda_11;
   public static Function3 lambda_12;

   static {
      ComposableSingletons$ApplyKt$1 applyButton = ComposableSingletons$ApplyKt$1.INSTANCE;
      // Each wrapper pairs an INSTANCE with false and its own fixed integer; the twelve integers
      // are all distinct.
      lambda_1 = new ComposableLambdaImpl(applyButton, false, 66538543);
      ComposableSingletons$ApplyKt$5 nameLabel = ComposableSingletons$ApplyKt$5.INSTANCE;
      lambda_2 = new ComposableLambdaImpl(nameLabel, false, -162756627);
      ComposableSingletons$ApplyKt$6 emailLabel = ComposableSingletons$ApplyKt$6.INSTANCE;
      lambda_3 = new ComposableLambdaImpl(emailLabel, false, 624837220);
      ComposableSingletons$ApplyKt$7 phoneLabel = ComposableSingletons$ApplyKt$7.INSTANCE;
      lambda_4 = new ComposableLambdaImpl(phoneLabel, false, 888534245);
      ComposableSingletons$ApplyKt$8 devicesLabel = ComposableSingletons$ApplyKt$8.INSTANCE;
      lambda_5 = new ComposableLambdaImpl(devicesLabel, false, 1152231270);
      ComposableSingletons$ApplyKt$9 codesLabel = ComposableSingletons$ApplyKt$9.INSTANCE;
      lambda_6 = new ComposableLambdaImpl(codesLabel, false, 1415928295);
      ComposableSingletons$ApplyKt$10 noteText = ComposableSingletons$ApplyKt$10.INSTANCE;
      lambda_7 = new ComposableLambdaImpl(noteText, false, 1679625320);
      ComposableSingletons$ApplyKt$11 mailButton = ComposableSingletons$ApplyKt$11.INSTANCE;
      lambda_8 = new ComposableLambdaImpl(mailButton, false, 1880333379);
      ComposableSingletons$ApplyKt$12 copyButton = ComposableSingletons$ApplyKt$12.INSTANCE;
      lambda_9 = new ComposableLambdaImpl(copyButton, false, 1649770309);
      ComposableSingletons$ApplyKt$2 confirmLabel = ComposableSingletons$ApplyKt$2.INSTANCE;
      lambda_10 = new ComposableLambdaImpl(confirmLabel, false, 1943322345);
      ComposableSingletons$ApplyKt$3 confirmSendButton = ComposableSingletons$ApplyKt$3.INSTANCE;
      lambda_11 = new ComposableLambdaImpl(confirmSendButton, false, -1293499460);
      ComposableSingletons$ApplyKt$4 cancelButton = ComposableSingletons$ApplyKt$4.INSTANCE;
      lambda_12 = new ComposableLambdaImpl(cancelButton, false, 1368775120);
   }

   /**
    * Each getter only reads its static field, with no wrapping or copying, so repeated calls
    * return the same wrapper object.
    */
   public final Function3 getLambda_1$app_release() {
      return lambda_1;
   }

   public final ComposeLambda getLambda_10$app_release() {
      return lambda_10;
   }

   public final Function3 getLambda_11$app_release() {
      return lambda_11;
   }

   public final Function3 getLambda_12$app_release() {
      return lambda_12;
   }

   public final ComposeLambda getLambda_2$app_release() {
      return lambda_2;
   }

   public final ComposeLambda getLambda_3$app_release() {
      return lambda_3;
   }

   public final ComposeLambda getLambda_4$app_release() {
      return lambda_4;
   }

   public final ComposeLambda getLambda_5$app_release() {
      return lambda_5;
   }

   public final ComposeLambda getLambda_6$app_release() {
      return lambda_6;
   }

   public final ComposeLambda getLambda_7$app_release() {
      return lambda_7;
   }

   public final Function3 getLambda_8$app_release() {
      return lambda_8;
   }

   public final Function3 getLambda_9$app_release() {
      return lambda_9;
   }
}
