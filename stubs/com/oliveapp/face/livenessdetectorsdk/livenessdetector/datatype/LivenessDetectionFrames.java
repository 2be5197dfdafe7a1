package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

// Stand-in for the face-liveness SDK's result type (a device SDK that can't be had): holds the
// verification package the app uploads.

public class LivenessDetectionFrames {
    public byte[] verificationPackageFull;
}
