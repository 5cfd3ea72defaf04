/**
 * Build step after Enhance: the 2.x enhancer writes no stack map frames, which Java 17 verifies, so
 * each enhanced class (one that implements PersistenceCapable) is rewritten with frames by current
 * ASM. Fails when no class was enhanced, since the enhancer itself exits 0 then.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

public class Frames {

	public static void main(String[] args) throws Exception {
		int enhanced = 0;
		for (File file : new File(args[0]).listFiles((dir, name) -> name.endsWith(".class"))) {
			ClassReader reader = new ClassReader(Files.readAllBytes(file.toPath()));
			if (!Arrays.asList(reader.getInterfaces()).contains("javax/jdo/spi/PersistenceCapable")) continue;
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
			reader.accept(writer, ClassReader.SKIP_FRAMES);
			Files.write(file.toPath(), writer.toByteArray());
			enhanced++;
		}
		System.out.println("Frames: " + enhanced + " enhanced classes rewritten");
		if (enhanced == 0) System.exit(1);
	}
}
