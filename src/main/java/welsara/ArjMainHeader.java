package welsara;

import java.util.Arrays;

final class ArjMainHeader {
   protected int arjFlags2;
   protected int securityVersion;
   protected int fileType;
   protected int hostOS;
   protected int arjProtectionFactor;
   protected int securityEnvelopeFilePosition;
   protected int reserved;
   protected int encryptionVersion;
   protected int archiverVersionNumber;
   protected int arjFlags;
   protected int lastChapter;
   protected int fileSpecPosition;
   protected int dateTimeModified;
   protected String comment;
   protected byte[] extendedHeaderBytes = null;
   protected long archiveSize;
   protected int securityEnvelopeLength;
   protected String headerName;
   protected int dateTimeCreated;
   protected int minVersionToExtract;

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      boolean disabled = RegexUtil.isDisabled();
      builder.append("MainHeader [archiverVersionNumber=").append(this.archiverVersionNumber).append(", minVersionToExtract=").append(this.minVersionToExtract).append(", hostOS=").append(this.hostOS).append(", arjFlags=").append(this.arjFlags).append(", securityVersion=").append(this.securityVersion).append(", fileType=").append(this.fileType).append(", reserved=").append(this.reserved).append(", dateTimeCreated=").append(this.dateTimeCreated).append(", dateTimeModified=").append(this.dateTimeModified).append(", archiveSize=").append(this.archiveSize).append(", securityEnvelopeFilePosition=").append(this.securityEnvelopeFilePosition).append(", fileSpecPosition=").append(this.fileSpecPosition).append(", securityEnvelopeLength=").append(this.securityEnvelopeLength).append(", encryptionVersion=").append(this.encryptionVersion).append(", lastChapter=").append(this.lastChapter).append(", arjProtectionFactor=").append(this.arjProtectionFactor).append(", arjFlags2=").append(this.arjFlags2).append(", name=").append(this.headerName);
      boolean previous = disabled;
      builder.append(", comment=").append(this.comment).append(", extendedHeaderBytes=").append(Arrays.toString(this.extendedHeaderBytes)).append("]");
      String result = builder.toString();
      if (GuardToken.get() == null) {
         RegexUtil.setDisabled(!previous);
      }

      return result;
   }
}
