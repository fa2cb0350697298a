// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core), the parts that the removed
// androidx.camera.view.CameraView takes: where to write a picture, and the callback when it is written.
package androidx.camera.core;

import androidx.annotation.NonNull;

import java.io.File;

public final class ImageCapture {

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public File getFile() {
            return file;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(@NonNull File file) {
                this.file = file;
            }

            public Builder setMetadata(@NonNull Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class OutputFileResults {
        private final android.net.Uri savedUri;

        public OutputFileResults(android.net.Uri savedUri) {
            this.savedUri = savedUri;
        }

        public android.net.Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    /**
     * Private and with no Builder, unlike CameraX's ImageCapture, which is built through
     * ImageCapture.Builder; no instance can be made here, only the nested types used.
     */
    private ImageCapture() {
    }
}
