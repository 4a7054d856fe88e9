// Build step (generate-sources): Maven resolves AARs but puts none on a class path.
// This unpacks every AAR (transitive ones included): its classes.jar and libs/*.jar go into
// target/classes (test-scope AARs into target/test-classes), its res/ goes to aapt2.
// Then aapt2 links the AARs' resources and src/main/res against Debian's framework-res.apk
// into target/resources.ap_ (read by Robolectric) and writes R for each library package.
// The app's own R is the hand-written com/dalvilia/winppt/R.java; res/values/public.xml pins its ids.

def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def aarRoot = new File(target, 'aar')
def flatRoot = new File(target, 'flat')
def gen = new File(target, 'generated-sources/aapt')
def framework = project.properties['framework.res']

def unzip = { File zip, File dest, boolean keep ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory || (keep && out.exists())) {
                return
            }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

def run = { List cmd ->
    def proc = cmd.collect { it.toString() }.execute()
    def out = new StringBuffer()
    proc.consumeProcessOutput(out, out)
    proc.waitFor()
    if (proc.exitValue() != 0) {
        throw new RuntimeException("failed: ${cmd.join(' ')}\n${out}")
    }
}

def flats = []
def packages = []
flatRoot.mkdirs()
project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(aarRoot, "${artifact.groupId}/${artifact.artifactId}-${artifact.version}")
    def into = artifact.scope == 'test' ? testClasses : classes
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(artifact.file, dir, false)
    }
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { unzip(it, into, true) }
    if (artifact.scope == 'test') {
        return
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        def flat = new File(flatRoot, "${artifact.groupId}-${artifact.artifactId}.zip")
        if (!flat.exists()) {
            run(['aapt2', 'compile', '--dir', res, '-o', flat])
        }
        flats << flat
    }
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        packages << pkg
    }
}

def appFlat = new File(flatRoot, 'app.zip')
appFlat.delete()
run(['aapt2', 'compile', '--dir', new File(project.basedir, 'src/main/res'), '-o', appFlat])
flats << appFlat

gen.deleteDir()
gen.mkdirs()
def link = ['aapt2', 'link', '-o', new File(target, 'resources.ap_'), '-I', framework,
            '--manifest', new File(project.basedir, 'src/main/AndroidManifest.xml'),
            '--auto-add-overlay', '--java', gen]
def assets = new File(project.basedir, 'src/main/assets')
if (assets.isDirectory()) {
    link += ['-A', assets]
}
if (packages) {
    link += ['--extra-packages', packages.unique().join(':')]
}
flats.each { link += ['-R', it] }
run(link)
new File(gen, 'com/dalvilia/winppt/R.java').delete()
